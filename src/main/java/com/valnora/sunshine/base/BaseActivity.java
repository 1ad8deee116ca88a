/*
 * Wraps every subclass layout in a shared frame with a header bar, and keeps the activity
 * registered with AppManager from creation to destruction. It also answers the IBaseView request
 * callbacks with a progress dialog, a toast or an alert. onCreate stores the context and reads the
 * saved user_id before any layout exists. setContentView then builds the frame and calls initView
 * and initData, so subclass hooks can use the header views.
 */
package com.valnora.sunshine.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valnora.sunshine.R;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.AppManager;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;

/**
 * Activity 基类：标题栏、加载弹窗和请求回调。setContentView 之后依次调用 initView 和 initData。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, IBaseView {
    /**
     * Set to this activity in onCreate, so it is null before that point.
     */
    protected Context mContext;
    /**
     * Read once in onCreate from SharedPrefUtility under "user_id" with an empty default, so a
     * later change to the stored value is not seen by this instance.
     */
    protected String user_id;
    protected TextView mHeadRightText;
    private View mHeadLayout;
    private TextView mHeadTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        user_id = (String) SharedPrefUtility.getParam(this, "user_id", "");
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The frame layout becomes the root. The requested layout is inflated into layout_content
        // with attachToRoot true, so a subclass's layout is always nested inside the frame.
        super.setContentView(R.layout.activity_base);
        mHeadLayout = findViewById(R.id.layout_head);
        mHeadTitle = findViewById(R.id.text_title);
        mHeadRightText = findViewById(R.id.text_right);
        ViewGroup content = findViewById(R.id.layout_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        // Both hooks run only after the header views are found, with initView first and initData
        // second.
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Takes a String and works on mHeadTitle, which is only assigned in setContentView, so it must
     * be called after the layout is set.
     */
    public void setTitle(String title) {
        mHeadTitle.setText(title);
    }

    public void setHeadVisibility(int visibility) {
        mHeadLayout.setVisibility(visibility);
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadStart(int tag) {
        // The tag is ignored, so every request start shows the same dialog through the
        // DialogHelper singleton.
        DialogHelper.getInstance().show(this, "加载中...");
    }

    @Override
    public void loadComplete(String msg) {
        DialogHelper.getInstance().close();
    }

    @Override
    public void loadFailure(String errMsg) {
        DialogHelper.getInstance().close();
        ToastUtils.show(this, errMsg);
    }

    @Override
    public void loadFailureDialog(String errMsg) {
        DialogHelper.getInstance().close();
        // Skips the alert once the activity is finishing, because a dialog shown on a finishing
        // activity's window can fail.
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setMessage(errMsg).setPositiveButton("确定", null).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in onCreate, so AppManager drops the activity once it is
        // destroyed.
        AppManager.getAppManager().removeActivity(this);
    }
}
