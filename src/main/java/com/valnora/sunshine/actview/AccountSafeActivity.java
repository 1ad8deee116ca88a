/*
 * Shows the account security page with the stored login mobile number and a row that opens the
 * password reset screen. initView binds the views and makes this activity the row's click
 * listener. initData reads the number from shared preferences, and onClick reacts only to the
 * password row.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.utils.SharedPrefUtility;

/**
 * 账户安全：登录手机号，修改密码
 */
public class AccountSafeActivity extends BaseActivity {
    TextView tv_mobile;
    LinearLayout ll_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        setTitle("账户安全");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_mobile = findViewById(R.id.tv_mobile);
        ll_password = findViewById(R.id.ll_password);
        ll_password.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty string when no mobile has been stored, so the view is blank. The
        // cast assumes the stored value is a String.
        tv_mobile.setText((String) SharedPrefUtility.getParam(mContext, "mobile", ""));
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored, so only the password row leads to
        // ForgetPasswordActivity.
        if (v.getId() == R.id.ll_password) {
            startActivity(new Intent(mContext, ForgetPasswordActivity.class));
        }
    }
}
