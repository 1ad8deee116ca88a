/*
 * Handles sign-in. Each public method fills a JSON object with its arguments, serializes it, and
 * passes it to the login model with this object as the listener. Results come back through
 * callbacks that close the shared progress dialog and route to the view. WeChat login takes two
 * steps. getWxLoginCode exchanges an authorization code, and loadWxLogin hands the view the three
 * values that getDataWx takes. loadSuccess chooses the next screen from the returned LoginBean.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.LoginLoadListener;
import com.valnora.sunshine.model.ILoginModel;
import com.valnora.sunshine.model.LoginModelImpl;
import com.valnora.sunshine.view.ILoginView;

/**
 * 登录
 */
public class LoginVM implements LoginLoadListener {
    /**
     * These two constants are sent as appid and secret, together with the fixed grant_type, in the
     * code-exchange request built by getWxLoginCode.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private Context mContext;
    /**
     * Every request method sets this to 0, and loadStart reports it to the view.
     */
    private int loadType;
    private ILoginModel mMl;
    private ILoginView mView;

    public LoginVM(Context context, ILoginView view) {
        this.mContext = context;
        mMl = new LoginModelImpl();
        mView = view;
    }

    /**
     * 用户协议和隐私政策
     */
    public void getHomePageGuideData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        mMl.loadHomePageGuideData(JsonMananger.beanToJson(paramObj), this);
    }

    /**
     * 用微信授权 code 换取 access_token 和 openid
     */
    public void getWxLoginCode(String code) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("appid", WX_APP_ID);
        paramObj.put("secret", WX_APP_SECRET);
        paramObj.put("code", code);
        // authorization_code is the grant type the WeChat OAuth token exchange expects when
        // trading a code.
        paramObj.put("grant_type", "authorization_code");
        mMl.getWxLoginCodeData(JsonMananger.beanToJson(paramObj), this);
    }

    /**
     * 获取验证码
     */
    public void getDataCode(String phone) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("mobile", phone);
        // Only the mobile number is sent. A failure here is reported through loadCodeFailure as
        // well as the generic failure path.
        mMl.getLoginCodeData(JsonMananger.beanToJson(paramObj), this);
    }

    /**
     * 账号密码登录
     */
    public void getDataPsd(String phone, String psw) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("mobile", phone);
        paramObj.put("password", psw);
        mMl.loadLoginPsdData(JsonMananger.beanToJson(paramObj), this);
    }

    /**
     * 验证码登录
     */
    public void getLoginDataCode(String phone, String code) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("mobile", phone);
        paramObj.put("code", code);
        mMl.loadLoginCodeData(JsonMananger.beanToJson(paramObj), this);
    }

    /**
     * 我的信息
     */
    public void getMyInfo(String user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        mMl.loadMyInfoData(JsonMananger.beanToJson(paramObj), this);
    }

    /**
     * 微信登录
     */
    public void getDataWx(String union_id, String openid, String access_token) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        // The keys are unionid, openid and access_token. The underscore in union_id appears only
        // in the Java parameter name, not in the sent key.
        paramObj.put("unionid", union_id);
        paramObj.put("openid", openid);
        paramObj.put("access_token", access_token);
        mMl.loadLoginWxData(JsonMananger.beanToJson(paramObj), this);
    }

    /**
     * The three logins answer here: no phone → bind a phone, no password → set one, else sign in.
     */
    @Override
    public void loadSuccess(Object data, String msg) {
        // The dialog is closed before branching, so it is dismissed on all three paths.
        DialogHelper.getInstance().close();
        // data must be a LoginBean with non-null info. Otherwise the cast or the getInfo() call
        // throws before any view method runs.
        LoginBean loginBean = (LoginBean) data;
        // TextUtils.isEmpty treats both null and "" as empty, and mobile is checked first. A bean
        // with an empty mobile goes to loadGotoPhone even if a password is set. A non-empty mobile
        // with a null password goes to loadGotoPsw. Both present goes to loadGotoIn.
        if (TextUtils.isEmpty(loginBean.getInfo().getMobile())) {
            mView.loadGotoPhone(loginBean, msg);
        } else if (TextUtils.isEmpty(loginBean.getInfo().getPassword())) {
            mView.loadGotoPsw(loginBean, msg);
        } else {
            mView.loadGotoIn(loginBean, msg);
        }
    }

    @Override
    public void loadCodeFailure(String msg) {
        // A failed code request is reported twice: first through the generic failure handler, then
        // through the code-specific one.
        mView.loadFailure(msg);
        mView.loadCodeFailure(msg);
    }

    @Override
    public void loadSuccessGuide(GuideBean data, String msg) {
        DialogHelper.getInstance().close();
        // The guide data is forwarded as a typed GuideBean, so no cast is needed.
        mView.loadHomePageGuideComplete(data, msg);
    }

    @Override
    public void loadWxLogin(String union_id, String openid, String access_token) {
        DialogHelper.getInstance().close();
        // The three WeChat values are passed on unchanged. They match the arguments of getDataWx,
        // which completes the sign-in.
        mView.loadWx(union_id, openid, access_token);
    }

    @Override
    public void loadMyInfo(MineInforMationBean data) {
        DialogHelper.getInstance().close();
        // The profile is forwarded unchanged after the dialog closes.
        mView.loadGetInfo(data);
    }

    @Override
    public void loadFailure(String msg) {
        // Failures leave the progress dialog open. Only the success callbacks in this class close
        // it.
        mView.loadFailure(msg);
    }

    @Override
    public void loadFailureDialog(String msg) {
        mView.loadFailureDialog(msg);
    }

    @Override
    public void loadStart() {
        mView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {
    }
}
