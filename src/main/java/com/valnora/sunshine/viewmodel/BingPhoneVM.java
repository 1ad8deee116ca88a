/*
 * Handles binding a mobile number. getCodeData requests a verification code for a number, and
 * submitData sends user_id, mobile and code. Both build a fastjson JSONObject, serialize it with
 * JsonMananger.beanToJson and call BingPhoneModelImpl with this object as listener. The code
 * request succeeds with just a message, while the submit succeeds with a MineInforMationBean. Each
 * success callback closes the DialogHelper dialog before forwarding to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.BingPhoneLoadListener;
import com.valnora.sunshine.model.BingPhoneModelImpl;
import com.valnora.sunshine.model.IBingPhoneModel;
import com.valnora.sunshine.view.IBingPhoneView;

/**
 * 绑定手机号
 */
public class BingPhoneVM implements BingPhoneLoadListener {

    private Context mContext;
    /**
     * Passed to the view in loadStart. Both requests reset it to 0.
     */
    private int loadType;
    private IBingPhoneModel mMl;
    private IBingPhoneView mView;

    private static final String TAG = "BingPhoneVM";

    public BingPhoneVM(Context context, IBingPhoneView view) {
        this.mContext = context;
        mMl = new BingPhoneModelImpl();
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
        // The body holds only mobile, with no user_id.
        paramObj.put("mobile", mobile);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getCodeData(param, this);
    }

    /**
     * 绑定手机号 提交
     *
     * @param user_id
     * @param mobile
     * @param code
     * @throws HttpException
     */
    public void submitData(String user_id, String mobile, String code) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("mobile", mobile);
        paramObj.put("code", code);
        String param = JsonMananger.beanToJson(paramObj);
        // The three fields go to the model's submitPhoneData, whose success arrives in the
        // listener method of the same name.
        mMl.submitPhoneData(param, this);
    }

    @Override
    public void loadSuccess(Object data, String msg) {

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

    @Override
    public void submitPhoneData(MineInforMationBean data, String msg) {
        // The returned MineInforMationBean and message are passed to the view's
        // loadSubmitDataComplete unchanged.
        DialogHelper.getInstance().close();
        mView.loadSubmitDataComplete(data, msg);
    }

    @Override
    public void loadCodeData(String msg) {
        // Success here carries only a message, with no data.
        DialogHelper.getInstance().close();
        mView.loadCodeDataComplete(msg);
    }
}
