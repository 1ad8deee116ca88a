/*
 * Runs a two-step password reset: getCodeData sends the mobile number, and getForgetPasswordData
 * sends mobile, code and new password. Both steps serialize a JSON object and pass it with this
 * listener to a ForgetPasswordModelImpl. Because both share one listener, loadSuccess closes the
 * shared DialogHelper dialog and passes only the message to the view's loadSuccess. The view
 * therefore gets nothing from this class that tells it which step succeeded. Failures and the
 * start signal are forwarded unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.ForgetPasswordModelImpl;
import com.valnora.sunshine.model.IForgetPasswordModel;
import com.valnora.sunshine.view.IForgetPasswordView;

/**
 * 忘记密码
 */
public class ForgetPasswordVM implements BaseLoadListener {

    private Context mContext;
    /**
     * Both request methods set 0 and nothing else writes it, so loadStart always reports 0.
     */
    private int loadType;
    private IForgetPasswordModel mMl;
    private IForgetPasswordView mView;

    private static final String TAG = "ForgetPasswordVM";

    public ForgetPasswordVM(Context context, IForgetPasswordView view) {
        this.mContext = context;
        mMl = new ForgetPasswordModelImpl();
        mView = view;
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @throws HttpException
     */
    public void getCodeData(String mobile) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("mobile", mobile);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getForgetPasswordCodeData(param, this);
    }

    /**
     * 忘记密码 提交
     *
     * @param mobile
     * @param code
     * @param password
     * @throws HttpException
     */
    public void getForgetPasswordData(String mobile, String code, String password) throws HttpException {
        // Mobile, code and password go in as given; nothing here validates them, so empty strings
        // are sent unchanged.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("mobile", mobile);
        paramObj.put("code", code);
        paramObj.put("password", password);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.loadForgetPasswordData(param, this);
    }

    @Override
    public void loadSuccess(Object data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadSuccess(msg);
    }

    @Override
    public void loadFailure(String msg) {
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
