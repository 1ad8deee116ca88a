/*
 * Signs a user in with a phone and password, a phone and SMS code, or WeChat authorization, then
 * opens the next screen based on the server's answer. Button handlers check the input and call
 * LoginVM, which answers through the overridden view callbacks. The WeChat path goes from the SDK
 * request in onClick to the broadcast receiver, then getWxLoginCode, then loadWx, then getDataWx.
 * loadGotoIn stores the login result in mData before it requests user info, and loadGetInfo reads
 * mData, so it relies on loadGotoIn having run first. loginVM is created in initData and must
 * exist before onCreate calls getHomePageGuideData.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.global.MyGlobal;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.AppManager;
import com.valnora.sunshine.utils.DownTimer;
import com.valnora.sunshine.utils.DownTimerListener;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.ILoginView;
import com.valnora.sunshine.viewmodel.LoginVM;
import com.valnora.sunshine.widget.ClearWriteEditText;
import com.valnora.sunshine.widget.DialogGuide;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements DownTimerListener, ILoginView {
    /**
     * The WeChat app id, passed to both createWXAPI and registerApp when the WeChat row is tapped.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * These are the password panel and the SMS-code panel. initData and onLoginTypeButtonClick
     * keep exactly one of them visible.
     */
    private LinearLayout ll_type_login_psw, ll_type_login_code;

    private ClearWriteEditText de_login_phone;
    private EditText de_login_password;
    private CheckBox cb_psw_see;
    private ClearWriteEditText de_login_phone_code;
    private ClearWriteEditText de_login_code;
    private Button tv_getcode;
    private LinearLayout ll_wx;
    /**
     * The login mode: 1 shows the password panel and 2 shows the code panel.
     * onLoginTypeButtonClick flips it, and onLoginButtonClick reads it to pick which fields to
     * check and which request to send.
     */
    private int type = 1;   //密码登录

    private TextView tv_login_code;


    /**
     * Cleared when a countdown starts and set again in onFinish. While it is false, typing a phone
     * number cannot make the code button clickable.
     */
    private boolean isCanGetCode = true;//是否可以获取验证码

    /**
     * A new timer is made for each code request. loadCodeFailure stops the current one.
     */
    DownTimer downTimer;
    private IWXAPI api;

    /**
     * Time of the last back press. It starts at 0, so the first press always shows the exit toast
     * instead of exiting.
     */
    private long firstPressedTime;

    private LoginVM loginVM;

    /**
     * Set by loadGotoIn and read by loadGetInfo to fill the globals and the extra passed to the
     * next screen.
     */
    LoginBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setHeadVisibility(View.GONE);

        // The receiver takes the WeChat authorization code from the "String" extra and exchanges
        // it through loginVM. It is removed in loadComplete, loadGotoPhone, loadGotoPsw and
        // loadGetInfo before this screen finishes, and in onDestroy on any other way out.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.WX_LOGIN", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The authorization code arrives under the extra key "String".
                String code = intent.getStringExtra("String");
                Log.e("test", "Logincode received");
                try {
                    loginVM.getWxLoginCode(code);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });

        //getHomePageGuideData
        try {
            loginVM.getHomePageGuideData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadHomePageGuideComplete(GuideBean data, String messgae) {
        // With no info in the reply, the guide globals stay unchanged and no dialog is shown.
        if (data.getInfo() == null) {
            return;
        }

        MyGlobal.guide_title = data.getInfo().getTitle();
        MyGlobal.guide_content = data.getInfo().getContent();

        // An empty or missing flag means the user has not agreed yet. Only the Yes button stores a
        // value, so after No the dialog appears again on the next guide load.
        String baohu_flag = (String) SharedPrefUtility.getParam(mContext, "baohu_flag", "");
        if (TextUtils.isEmpty(baohu_flag)) {
            final DialogGuide dialogGuide = new DialogGuide(mContext);
            dialogGuide.show();
            dialogGuide.setOnItemButtonClick(new DialogGuide.OnItemButtonClick() {
                @Override
                public void onButtonClickYes(View v) {
                    dialogGuide.dismiss();
                    MyGlobal.baohu_flag = "lfc";
                    SharedPrefUtility.setParam(mContext, "baohu_flag", MyGlobal.baohu_flag);
                }

                @Override
                public void onButtonClickNo(View v) {
                    dialogGuide.dismiss();
                }

                @Override
                public void onButtonClickXY(View v) {
                    // Both links open MyWeb2Activity with a title and a text taken from the guide
                    // data.
                    Intent intent = new Intent(mContext, MyWeb2Activity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("content", data.getInfo().getContent());
                    startActivity(intent);
                }

                @Override
                public void onButtonClickYS(View v) {
                    Intent intent = new Intent(mContext, MyWeb2Activity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("content", data.getInfo().getTitle());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("com.valnora.laifucun.WX_LOGIN");
    }

    @Override
    protected void initView() {
        super.initView();

        ll_type_login_psw = (LinearLayout) findViewById(R.id.ll_type_login_psw);
        ll_type_login_code = (LinearLayout) findViewById(R.id.ll_type_login_code);
        de_login_phone = (ClearWriteEditText) findViewById(R.id.de_login_phone);
        de_login_password = (EditText) findViewById(R.id.de_login_password);
        cb_psw_see = (CheckBox) findViewById(R.id.cb_psw_see);
        de_login_phone_code = (ClearWriteEditText) findViewById(R.id.de_login_phone_code);
        de_login_code = (ClearWriteEditText) findViewById(R.id.de_login_code);
        tv_login_code = (TextView) findViewById(R.id.tv_login_code);
        tv_getcode = (Button) findViewById(R.id.tv_getcode);
        // Only the code button and the WeChat row are routed to onClick. The other handlers take a
        // View and are not bound here.
        tv_getcode.setOnClickListener(this);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        ll_wx.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();

        ll_type_login_psw.setVisibility(View.VISIBLE);
        ll_type_login_code.setVisibility(View.GONE);
        de_login_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is counted without trimming, so exactly 11 characters are needed. For
                // example, 10 digits keep the button gray, and 11 digits turn it red unless a
                // countdown is running.
                if (s.toString().length() == 11 &&
                        isCanGetCode) {
                    tv_getcode.setClickable(true);
                    tv_getcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_shape_red));
                } else {
                    tv_getcode.setClickable(false);
                    tv_getcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_gray));
                }
            }
        });

        cb_psw_see.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Checked masks the password and unchecked shows it as plain text.
                    de_login_password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);  //隐藏密码
                } else {
                    de_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);    //显示密码
                }
            }
        });

        // The activity serves as both the context and the ILoginView that receives the results.
        loginVM = new LoginVM(this, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_getcode:
                //获取验证码
                if (TextUtils.isEmpty(de_login_phone_code.getText().toString().trim())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    de_login_phone_code.setShakeAnimation();
                    return;
                }
                try {
                    loginVM.getDataCode(de_login_phone_code.getText().toString().trim());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                // The countdown starts as soon as the request is sent, whatever its result. 1 * 60
                // * 1000 = 60000 ms, so the button stays locked for 60 seconds unless
                // loadCodeFailure ends it early.
                downTimer = new DownTimer();
                downTimer.setListener(this);
                downTimer.startDown(1 * 60 * 1000);
                isCanGetCode = false;
                break;
            case R.id.ll_wx:
                // A new API object is created and registered on every tap, before the
                // authorization request is sent.
                api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
                api.registerApp(WX_APP_ID);

                SendAuth.Req req = new SendAuth.Req();
                // This scope asks for the user's profile information.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
        }
    }

    public void onLoginTypeButtonClick(View v) {
        // Flips between 1 and 2. The label then names the other mode, the one a further tap would
        // switch to.
        if (type == 1) {
            type = 2;
        } else {
            type = 1;
        }
        switch (type) {
            case 1:
                tv_login_code.setText("手机号快捷登录");
                ll_type_login_psw.setVisibility(View.VISIBLE);
                ll_type_login_code.setVisibility(View.GONE);
                break;
            case 2:
                tv_login_code.setText("账号密码登录");
                ll_type_login_psw.setVisibility(View.GONE);
                ll_type_login_code.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onRegisterButtonClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, MyWebActivity.class);
        // The registration page is a web page built from the base URL and shown in MyWebActivity.
        intent.putExtra("content", URLConstant.URL_BASE + "laifucun/passport/register_url");
        startActivity(intent);
    }

    public void onLoginButtonClick(View v) {
        switch (type) {
            case 1:
                if (TextUtils.isEmpty(de_login_phone.getText().toString().trim())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    de_login_phone.setShakeAnimation();
                    return;
                }
                if (TextUtils.isEmpty(de_login_password.getText().toString().trim())) {
                    ToastUtils.show(mContext, "密码不能为空");
                    return;
                }
                // The check runs after trimming, so only inner spaces are rejected. For example, "
                // abc " is sent as "abc", while "ab c" is refused.
                if (de_login_password.getText().toString().trim().contains(" ")) {
                    ToastUtils.show(mContext, "密码不能包含空格");
                    return;
                }
                try {
                    loginVM.getDataPsd(de_login_phone.getText().toString().trim(),
                            de_login_password.getText().toString().trim());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Code mode checks only that both fields are filled, not the lengths of the phone
                // number or the code.
                if (TextUtils.isEmpty(de_login_phone_code.getText().toString().trim())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    de_login_phone_code.setShakeAnimation();
                    return;
                }
                if (TextUtils.isEmpty(de_login_code.getText().toString().trim())) {
                    ToastUtils.show(mContext, "验证码不能为空");
                    return;
                }

                try {
                    loginVM.getLoginDataCode(de_login_phone_code.getText().toString().trim(),
                            de_login_code.getText().toString().trim());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onForgetPsdButtonClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadComplete(String message) {
        super.loadComplete(message);
        // The WeChat receiver is removed before this screen finishes and MainActivity opens.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.WX_LOGIN");

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction. For example, 45900 ms shows "45秒".
        tv_getcode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");

        tv_getcode.setClickable(false);
        tv_getcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_gray));
    }

    @Override
    public void onFinish() {
        tv_getcode.setText("获取验证码");
        tv_getcode.setClickable(true);
        tv_getcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_blue));
        isCanGetCode = true;
    }

    @Override
    public void loadCodeFailure(String msg) {
        // A failed code request ends the countdown at once and resets the button through onFinish.
        // This needs downTimer to have been set by a prior tap.
        downTimer.stopDown();
        onFinish();
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit the app. Otherwise the press time is recorded
        // and a hint is shown.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            AppManager.getAppManager().AppExit(this);
        } else {
            ToastUtils.show(mContext, getResources().getString(R.string.app_exit));
            firstPressedTime = System.currentTimeMillis();
        }
    }


    @Override
    public void loadGotoIn(LoginBean data, String message) {
        //login
        this.mData = data;

        //getInfo
        try {
            // The user id from the login reply is used to fetch the profile. The answer arrives in
            // loadGetInfo.
            loginVM.getMyInfo(data.getInfo().getUser_id());
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadWx(String union_id, String openid, String access_token) {

        // An empty openid ends the WeChat flow with no message to the user.
        if (TextUtils.isEmpty(openid)) {
            return;
        }

        try {
            loginVM.getDataWx(union_id, openid, access_token);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadGotoPhone(LoginBean data, String message) {
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.WX_LOGIN");

        Intent intent = new Intent(mContext, BingPhoneActivity.class);
        // The login info is passed on so the phone-binding screen can continue with this account.
        intent.putExtra("data", data.getInfo());
        startActivity(intent);
        finish();
    }

    @Override
    public void loadGotoPsw(LoginBean data, String message) {
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.WX_LOGIN");

        Intent intent = new Intent(mContext, SetPasswordActivity.class);
        intent.putExtra("data", data.getInfo());
        startActivity(intent);
        finish();
    }

    @Override
    public void loadGetInfo(MineInforMationBean data) {
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.WX_LOGIN");

        // Only the exact string "1" counts as bound. Any other value, including null, opens
        // SettledInActivity with the login info.
        if ("1".equals(data.getInfo().getIs_bind_service())) {
            // The stored user fields come from the login reply in mData, not from the profile just
            // received. Each one is also saved to shared preferences under a key of the same name.
            MyGlobal.user_id = mData.getInfo().getUser_id();
            MyGlobal.nickname = mData.getInfo().getNickname();
            MyGlobal.face = mData.getInfo().getFace();
            MyGlobal.sex = mData.getInfo().getSex();
            MyGlobal.account = mData.getInfo().getAccount();
            MyGlobal.mobile = mData.getInfo().getMobile();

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
            intent.putExtra("data", mData.getInfo());
            startActivity(intent);
        }
        // The login screen closes on both branches.
        finish();
    }
}
