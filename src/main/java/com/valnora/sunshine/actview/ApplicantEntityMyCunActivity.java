/*
 * Shows a village service-station profile screen, loading its data through a view model and
 * routing taps on its rows to other screens. After setContentView, onCreate asks the view model
 * for info with user_id and "2". It repeats that request whenever the named local broadcast
 * arrives, until onDestroy removes the receiver. The view model is built in initData with this
 * activity as its view and returns results through loadInfoData and loadMsgData, which fill the
 * avatar, ID, address and unread badge. onClick depends on the infoData saved by loadInfoData for
 * the invite row, whose target depends on the loaded is_yun status.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IApplicantEntityMyCunView;
import com.valnora.sunshine.viewmodel.ApplicantEntityMyCunVM;
import com.valnora.sunshine.widget.MyDialogTwo;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApplicantEntityMyCunActivity extends BaseActivity implements View.OnClickListener, IApplicantEntityMyCunView {

    /**
     * Built in initData with this activity as its view; it must already exist when onCreate and
     * the broadcast receiver call getInfo, or those calls fail.
     */
    ApplicantEntityMyCunVM mVm;
    CircleImageView civ_header;
    TextView tv_id, tv_address, tv_message_num;
    LinearLayout ll_body1, ll_body2, ll_body3, ll_body4, ll_body5, ll_body6, ll_body7,ll_p_3;
    /**
     * Latest info passed to loadInfoData; stays null until the first load, which is why the invite
     * branch in onClick checks it.
     */
    ApplicantEntityMyCunInfoBean infoData;
    String content, url, title;

    Bitmap bp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicantentity_my_cun);
        setTitle("村服务站");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("设置");
        mHeadRightText.setOnClickListener(this);
        // getInfo declares HttpException; a failure is only printed, so the views keep their
        // layout defaults and infoData stays as it was.
        try {
            mVm.getInfo(user_id, "2");
        } catch (HttpException e) {
            e.printStackTrace();
        }
        //添加广播，接收到通知后重新加载该界面的信息
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.updata.applicant_entity_my_cun", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Same request as onCreate, so a broadcast refreshes the whole header and
                    // replaces infoData with the new status.
                    mVm.getInfo(user_id, "2");
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Removes the receiver before super.onDestroy so no later broadcast triggers a request for
        // a destroyed screen.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.applicant_entity_my_cun");
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        civ_header = findViewById(R.id.civ_header);
        tv_id = findViewById(R.id.tv_id);
        tv_address = findViewById(R.id.tv_address);
        tv_message_num = findViewById(R.id.tv_message_num);
        ll_body1 = findViewById(R.id.ll_body1);//我的消息
        ll_body2 = findViewById(R.id.ll_body2);//我的收益
        ll_body3 = findViewById(R.id.ll_body3);//我的优选店铺
        ll_body4 = findViewById(R.id.ll_body4);
        ll_body5 = findViewById(R.id.ll_body5);
        ll_body6 = findViewById(R.id.ll_body6);//邀请好友
        ll_body7 = findViewById(R.id.ll_body7);//我的钱包
        ll_p_3 = findViewById(R.id.ll_p_3);
        ll_body1.setOnClickListener(this);
        ll_body2.setOnClickListener(this);
        ll_body3.setOnClickListener(this);
        ll_body4.setOnClickListener(this);
        ll_body5.setOnClickListener(this);
        ll_body6.setOnClickListener(this);
        ll_body7.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new ApplicantEntityMyCunVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                startActivity(new Intent(mContext, ApplicantEntityMyCunSetActivity.class));
                break;
            case R.id.ll_body1://我的消息
                startActivity(new Intent(mContext, ApplicantEntityMsgListActivity.class));
                break;
            case R.id.ll_body2://我的收益
                startActivity(new Intent(mContext, ApplicantEntityProfitListctivity.class));
                break;
            case R.id.ll_body3://我的优选店铺
                startActivity(new Intent(mContext, PreferredStoreActivity.class));
                break;
            // This row has no target screen; it only shows a toast.
            case R.id.ll_body4:

                ToastUtils.show(mContext, "功能待开发中");
                break;
            case R.id.ll_body5:
                startActivity(new Intent(mContext, WholesaleShopActivity.class));
                break;
            case R.id.ll_body6://邀请好友
                // infoData is only set in loadInfoData, so this branch acts on the most recently
                // loaded status; before it has loaded the tap is ignored. An is_yun value other than
                // "0" to "3" does nothing.
                if (infoData == null) {
                    break;
                }
                if ("2".equals(infoData.getInfo().getIs_yun())) {//已是县运营中心主任
                    startActivity(new Intent(mContext, ApplicantEntityInvitationListActivity.class));
                } else if ("0".equals(infoData.getInfo().getIs_yun())) {//还不是，提示去申请
                    final MyDialogTwo myDialog = new MyDialogTwo(mContext, "温馨提示", "您还不是县运营中心主任，请先去申请");
                    myDialog.show();
                    myDialog.setBtnText("取消", "去申请");
                    myDialog.setOnClickInterface(new MyDialogTwo.onClickInterface() {
                        @Override
                        public void clickNo() {
                            myDialog.dismiss();
                        }

                        @Override
                        public void clickYes() {
                            myDialog.dismiss();
                            Intent intent = new Intent(mContext, OperationCenterQueryActivity.class);
                            // The extra is read from infoData when the dialog button is pressed,
                            // not when the dialog opens, so a reload in between supplies the newer
                            // value.
                            intent.putExtra("xieyi", infoData.getInfo().getYun_xieyi());
                            startActivity(intent);
                        }
                    });
                } else if ("1".equals(infoData.getInfo().getIs_yun())) {
                    Intent intent = new Intent(mContext, OperationCenterResultActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else if ("3".equals(infoData.getInfo().getIs_yun())) {
                    Intent intent = new Intent(mContext, OperationCenterResultActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("des",infoData.getInfo().getJujue_reason());
                    startActivity(intent);
                }
                break;
            case R.id.ll_body7://我的钱包
                startActivity(new Intent(mContext, MyWalletActivity.class));
                break;
        }

    }

    @Override
    public void loadInfoData(ApplicantEntityMyCunInfoBean data, String message) {
        // Stored before the views are filled, so a tap on the invite row right after this call
        // already sees the new status.
        infoData = data;
        tv_id.setText("编号：" + data.getInfo().getShou_num());
        tv_address.setText(data.getInfo().getPaddlist());

        // Loads the getFace value into the round avatar with a cross-fade, and shows
        // icon_error_img if the image cannot be loaded.
        Glide.with(mContext)
                .load(data.getInfo().getFace())
                .crossFade()
                .error(R.drawable.icon_error_img)
                .into(civ_header);
    }

    @Override
    public void loadMsgData(ApplicantEntityMyCunMsgBean data, String message) {
        // An empty count hides the badge. Otherwise the text is parsed: "0" hides the badge, "5"
        // shows "5", and "12" shows the ellipsis, because only 1 to 9 fit as digits.
        if (TextUtils.isEmpty(data.getInfo().getNum())) {
            tv_message_num.setVisibility(View.GONE);
        } else {
            int unreadCount = Integer.valueOf(data.getInfo().getNum());
            if (unreadCount == 0) {
                tv_message_num.setVisibility(View.GONE);
            } else if (unreadCount > 0 && unreadCount < 10) {
                tv_message_num.setVisibility(View.VISIBLE);
                tv_message_num.setText(String.valueOf(unreadCount));
            } else {
                tv_message_num.setVisibility(View.VISIBLE);
                tv_message_num.setText("···");
            }
        }
    }
}
