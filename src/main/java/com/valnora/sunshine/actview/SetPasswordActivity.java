/*
 * Lets a user whose profile arrives in the launching intent choose a new password, then routes
 * them onward. initData reads the profile into data, and initView binds the phone label, two
 * password fields, two show/hide checkboxes and the submit button. onClick validates the fields in
 * a fixed order and passes the user id and trimmed password to SetPasswordVM. loadComplete stores
 * that password on the profile. It then either saves the profile into MyGlobal and shared
 * preferences and opens MainActivity, or forwards the profile to SettledInActivity.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.global.MyGlobal;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.viewmodel.SetPasswordVM;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    TextView mPhone;
    private Button mOK;
    private CheckBox cb_psw_see, cb_psw_see_ag;
    private EditText mPassword1;
    private EditText mPassword2;

    private SetPasswordVM mVm;
    /**
     * Profile of the user being edited: initData fills it, onCreate reads its mobile, and
     * loadComplete updates and forwards it.
     */
    LoginBean.InfoData data;
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setTitle("设置密码");

        //接收通过页面传递过来的手机号
        phone = data.getMobile();
        // Both data (from initData) and mPhone (from initView) must already be assigned here, or
        // this throws a NullPointerException.
        mPhone.setText(phone);
    }

    @Override
    protected void initView() {
        super.initView();
        mPhone = (TextView) findViewById(R.id.forget_phone);
        mPassword1 = (EditText) findViewById(R.id.forget_password);
        mPassword2 = (EditText) findViewById(R.id.forget_password1);
        mOK = (Button) findViewById(R.id.forget_button);

        mOK.setOnClickListener(this);

        cb_psw_see = (CheckBox) findViewById(R.id.cb_psw_see);
        cb_psw_see.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the box masks the first password field and unchecking shows it as plain
                // text.
                if (isChecked) {
                    mPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
        cb_psw_see_ag = (CheckBox) findViewById(R.id.cb_psw_see_ag);
        cb_psw_see_ag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Same toggle as above, applied to the confirmation field.
                if (isChecked) {
                    mPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new SetPasswordVM(this,this);
        // getSerializableExtra returns null when the intent carries no "data" extra.
        data = (LoginBean.InfoData) getIntent().getSerializableExtra("data");


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_button:
                // Checks run top to bottom and only the first failing rule shows its toast, so a
                // request is sent only when every check passes.
                if (TextUtils.isEmpty(mPhone.getText().toString())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                } else if (TextUtils.isEmpty(mPassword1.getText().toString())) {
                    ToastUtils.show(mContext, "密码不能为空");
                }   else if (mPassword1.getText().toString().trim().length()<6 || mPassword1.getText().toString().trim().length() >16){
                    ToastUtils.show(mContext,"密码必须为6-16位字符，区分大小写");
                }  else if (TextUtils.isEmpty(mPassword2.getText().toString())) {
                    ToastUtils.show(mContext, "确认密码");
                } else if (!mPassword2.getText().toString().equals(mPassword1.getText().toString())) {
                    ToastUtils.show(mContext, "填写的确认密码与新密码不一致");
                } else {
                    try {
                        // The new password is sent trimmed, and the length check used the trimmed
                        // text too.
                        mVm.getSetPasswordData(data.getUser_id(),mPassword2.getText().toString().trim());

                    } catch (HttpException e) {
                        // A failed request is only printed to the log; no message is shown and the
                        // screen stays open.
                        e.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void loadComplete(String message) {
        super.loadComplete(message);
        // Stores the same trimmed text that onClick sent, so the forwarded profile matches the
        // request.
        data.setPassword(mPassword2.getText().toString().trim());

        // Comparing with "1".equals sends a null or any other value to the else branch rather than
        // throwing.
        if ("1".equals(data.getIs_bind_service())){
            // The profile is copied into the global fields and then written to shared preferences
            // under keys of the same names.
            MyGlobal.user_id = data.getUser_id();
            MyGlobal.nickname = data.getNickname();
            MyGlobal.face = data.getFace();
            MyGlobal.sex = data.getSex();
            MyGlobal.account = data.getAccount();
            MyGlobal.mobile = data.getMobile();

            SharedPrefUtility.setParam(mContext,"user_id",MyGlobal.user_id);
            SharedPrefUtility.setParam(mContext,"nickname",MyGlobal.nickname);
            SharedPrefUtility.setParam(mContext,"face",MyGlobal.face);
            SharedPrefUtility.setParam(mContext,"sex",MyGlobal.sex);
            SharedPrefUtility.setParam(mContext,"account",MyGlobal.account);
            SharedPrefUtility.setParam(mContext,"mobile",MyGlobal.mobile);

            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, SettledInActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
        // Runs after either branch, so Back from the next screen does not return here.
        finish();
    }


}
