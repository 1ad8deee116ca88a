/*
 * Resets a password from a phone number, an SMS code and a new password typed twice. Tapping the
 * code button asks the view model to send a code and starts a one-minute DownTimer, whose onTick
 * and onFinish drive the button's label and enabled state. The submit button checks the fields in
 * a fixed order and shows the first failing message; only when every check passes does it call
 * getForgetPasswordData, and loadSuccess then closes the screen. onDestroy stops the latest timer.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.DownTimer;
import com.valnora.sunshine.utils.DownTimerListener;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IForgetPasswordView;
import com.valnora.sunshine.viewmodel.ForgetPasswordVM;

/**
 * 忘记密码：手机号、验证码和新密码
 */
public class ForgetPasswordActivity extends BaseActivity implements DownTimerListener, IForgetPasswordView {

    private EditText mPhone;
    private EditText mCode;
    private Button tv_getcode;
    private EditText mPassword1;
    private EditText mPassword2;
    private Button mOK;

    /**
     * Holds only the most recent countdown, because a new one is created on each code request.
     */
    DownTimer downTimer;

    private ForgetPasswordVM mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setTitle("忘记密码");
    }

    @Override
    protected void initView() {
        super.initView();
        mPhone = (EditText) findViewById(R.id.forget_phone);
        mCode = (EditText) findViewById(R.id.forget_code);
        tv_getcode = (Button) findViewById(R.id.tv_getcode);
        mPassword1 = (EditText) findViewById(R.id.forget_password);
        mPassword2 = (EditText) findViewById(R.id.forget_password1);
        mOK = (Button) findViewById(R.id.forget_button);

        tv_getcode.setOnClickListener(this);
        mOK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new ForgetPasswordVM(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // A blank or whitespace-only phone stops here, before any request or countdown
                // starts.
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    return;
                }
                try {
                    mVm.getCodeData(mPhone.getText().toString().trim());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                downTimer = new DownTimer();
                downTimer.setListener(this);
                // 1 * 60 * 1000 = 60000 ms, and the button stays disabled until onFinish.
                downTimer.startDown(1 * 60 * 1000);
                tv_getcode.setEnabled(false);
                break;
            case R.id.forget_button:
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                } else if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    ToastUtils.show(mContext, "验证码不能为空");
                } else if (TextUtils.isEmpty(mPassword1.getText().toString())) {
                    ToastUtils.show(mContext, "密码不能为空");
                } else if (mPassword1.getText().toString().trim().length() < 6 || mPassword1.getText().toString().trim().length() > 16) {
                    ToastUtils.show(mContext, "密码必须为6-16位字符，区分大小写");
                } else if (!mPassword2.getText().toString().equals(mPassword1.getText().toString())) {
                    ToastUtils.show(mContext, "填写的确认密码与新密码不一致");
                } else {
                    try {
                        // Sends the confirmation field trimmed; at this point it equals the first
                        // field.
                        mVm.getForgetPasswordData(mPhone.getText().toString().trim(),
                                mCode.getText().toString().trim(),
                                mPassword2.getText().toString().trim());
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
        // Integer division drops the remainder, so 59400 ms shows as "59秒".
        tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        tv_getcode.setEnabled(false);
    }

    @Override
    public void onFinish() {
        tv_getcode.setText("获取验证码");
        tv_getcode.setEnabled(true);
    }

    @Override
    public void loadSuccess(String msg) {
        // The model has already shown msg through loadFailure.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downTimer is still null if no code was ever requested.
        if (downTimer != null) {
            downTimer.stopDown();
        }
    }
}
