/*
 * Binds a phone number to a user who arrives with login info in the "data" extra. The user first
 * requests a code, which starts a 60-second countdown on the code button. The user then submits
 * phone and code along with the user id from that login info. The server's reply decides the next
 * screen. A user already bound to a service station has their profile saved to MyGlobal and shared
 * preferences and goes to the main screen. Any other user goes on to choose a village, carrying
 * the updated login info.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.global.MyGlobal;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.DownTimer;
import com.valnora.sunshine.utils.DownTimerListener;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IBingPhoneView;
import com.valnora.sunshine.viewmodel.BingPhoneVM;

/**
 * 绑定手机号：绑定后已入驻的进入主页，否则去选择村庄
 */
public class BingPhoneActivity extends BaseActivity implements DownTimerListener, IBingPhoneView {

    private EditText mPhone;
    private EditText mCode;
    private Button tv_getcode;
    private Button mOK;

    /**
     * Countdown for the code button, kept in a field so onDestroy can stop it.
     */
    DownTimer downTimer;

    private BingPhoneVM mVm;
    /**
     * Login info passed in by the previous screen. Its user id is sent on submit, and after
     * binding it is either saved or forwarded.
     */
    LoginBean.InfoData data;
    /**
     * Phone number captured at submit time, so the result is stored with the number actually sent
     * even if the field is edited while the request is in flight.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_phone);
        setTitle("绑定手机号");
    }

    @Override
    protected void initView() {
        super.initView();
        mPhone = (EditText) findViewById(R.id.bing_phone);
        mCode = (EditText) findViewById(R.id.bing_code);
        tv_getcode = (Button) findViewById(R.id.tv_getcode);
        mOK = (Button) findViewById(R.id.bing_button);

        tv_getcode.setOnClickListener(this);
        mOK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new BingPhoneVM(this, this);
        data = (LoginBean.InfoData) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    return;
                }
                try {
                    mVm.getCodeData(mPhone.getText().toString().trim());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                // The countdown starts and the button is disabled even if the code request threw,
                // so the user waits 60 seconds (1 * 60 * 1000 ms) before trying again.
                downTimer = new DownTimer();
                downTimer.setListener(this);
                downTimer.startDown(1 * 60 * 1000);
                tv_getcode.setEnabled(false);
                break;
            case R.id.bing_button:
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                } else if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    ToastUtils.show(mContext, "验证码不能为空");
                } else {
                    phone = mPhone.getText().toString().trim();
                    try {
                        mVm.submitData(data.getUser_id(), phone, mCode.getText().toString().trim());
                    } catch (HttpException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left; for example, 45900 ms left shows 45秒. Disabling again on each
        // tick keeps the button off for the whole count.
        tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        tv_getcode.setEnabled(false);
    }

    @Override
    public void onFinish() {
        // At the end of the count the button label is restored and the button re-enabled, so a new
        // code can be requested.
        tv_getcode.setText("获取验证码");
        tv_getcode.setEnabled(true);
    }

    @Override
    public void loadCodeDataComplete(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void loadSubmitDataComplete(MineInforMationBean result, String msg) {
        // The new number is written into the login info first, so both the saved profile and the
        // forwarded extra carry it.
        data.setMobile(phone);
        // Only the exact string "1" counts as bound. Any other value, including null, takes the
        // village selection path.
        if ("1".equals(result.getInfo().getIs_bind_service())) {
            MyGlobal.user_id = data.getUser_id();
            MyGlobal.nickname = data.getNickname();
            MyGlobal.face = data.getFace();
            MyGlobal.sex = data.getSex();
            MyGlobal.account = data.getAccount();
            MyGlobal.mobile = data.getMobile();

            // Profile values are also written to shared preferences, keyed by field name, so they
            // persist beyond this process.
            SharedPrefUtility.setParam(mContext, "user_id", MyGlobal.user_id);
            SharedPrefUtility.setParam(mContext, "nickname", MyGlobal.nickname);
            SharedPrefUtility.setParam(mContext, "face", MyGlobal.face);
            SharedPrefUtility.setParam(mContext, "sex", MyGlobal.sex);
            SharedPrefUtility.setParam(mContext, "account", MyGlobal.account);
            SharedPrefUtility.setParam(mContext, "mobile", MyGlobal.mobile);

            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SettledInActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
        // This screen closes on either path, so going back does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps it from calling onTick or onFinish on the button of a
        // destroyed screen.
        if (downTimer != null) {
            downTimer.stopDown();
        }
    }
}
