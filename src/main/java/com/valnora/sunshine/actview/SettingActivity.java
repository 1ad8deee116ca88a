/*
 * Builds the settings menu: each row opens its own screen, while quit and clear-cache each ask for
 * confirmation in a MyDialogTwo first. Confirming quit clears shared preferences, closes every
 * activity AppManager tracks and opens LoginActivity. Confirming clear-cache shows a progress
 * dialog for two seconds and then a success toast, using a Handler held by the activity.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.AppManager;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.widget.MyDialogTwo;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_quit;
    LinearLayout ll_addrs, ll_account_safe, ll_about_us,ll_bing_card,ll_clear_nei;
    String str_shiming;
    /**
     * Created while the activity is constructed on the main thread, so delayed runnables posted to
     * it run on the main thread and may touch dialogs and toasts.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_quit = (TextView) findViewById(R.id.tv_quit);
        tv_quit.setOnClickListener(this);
        ll_addrs = (LinearLayout) findViewById(R.id.ll_addrs);
        ll_addrs.setOnClickListener(this);
        ll_account_safe = (LinearLayout) findViewById(R.id.ll_account_safe);
        ll_account_safe.setOnClickListener(this);
        ll_about_us = (LinearLayout) findViewById(R.id.ll_about_us);
        ll_about_us.setOnClickListener(this);
        ll_bing_card = (LinearLayout) findViewById(R.id.ll_bing_card);
        ll_bing_card.setOnClickListener(this);
        ll_clear_nei = (LinearLayout) findViewById(R.id.ll_clear_nei);
        ll_clear_nei.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        str_shiming = getIntent().getStringExtra("str_shiming");
    }

    @Override
    public void onClick(View view) {
        // The four navigation rows start their screen and leave this one open underneath; only the
        // two dialog branches wait for user input.
        switch (view.getId()) {
            case R.id.ll_addrs:
                Intent addrs_intent = new Intent(mContext, AddrsListActivity.class);
                startActivity(addrs_intent);
                break;
            case R.id.tv_quit:
                final MyDialogTwo myDialog = new MyDialogTwo(mContext, "提示", "确定要退出吗？");
                myDialog.show();
                myDialog.setBtnText("取消", "确定");
                // Both callbacks dismiss the dialog themselves; nothing happens until the user
                // picks a button.
                myDialog.setOnClickInterface(new MyDialogTwo.onClickInterface() {
                    @Override
                    public void clickNo() {
                        myDialog.dismiss();
                    }

                    @Override
                    public void clickYes() {
                        myDialog.dismiss();
                        // Wipes stored preferences, closes every activity AppManager tracks, then
                        // starts LoginActivity; finish() also ends this screen.
                        SharedPrefUtility.clear(mContext);
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.ll_account_safe:
                Intent intent = new Intent(mContext, AccountSafeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                Intent about_intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(about_intent);
                break;
            case R.id.ll_bing_card:
                startActivity(new Intent(mContext, BingCardActivity.class));
                break;
            case R.id.ll_clear_nei:
                final MyDialogTwo myDialog1 = new MyDialogTwo(mContext, "提示", "确定要清除缓存吗？");
                myDialog1.show();
                myDialog1.setBtnText("取消", "确定");
                // Same confirm pattern as quit, with the confirm path running the timed clear
                // sequence below.
                myDialog1.setOnClickInterface(new MyDialogTwo.onClickInterface() {
                    @Override
                    public void clickNo() {
                        myDialog1.dismiss();
                    }

                    @Override
                    public void clickYes() {
                        myDialog1.dismiss();
                        // The progress dialog stays up for a fixed 2000 ms, after which the
                        // runnable closes it and shows the success toast; the delay does not
                        // depend on any work done in this branch.
                        DialogHelper.getInstance().show(mContext, "清除中···");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.getInstance().close();
                                ToastUtils.show(mContext,"清除成功");
                            }
                        }, 2000);
                    }
                });
                break;
            default:
                break;
        }

    }
}
