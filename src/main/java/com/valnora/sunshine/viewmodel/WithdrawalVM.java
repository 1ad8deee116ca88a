/*
 * Handles the withdrawal steps: reading the bound card info, checking whether a pay password
 * exists, setting one, and submitting a withdrawal. Each request builds a JSON body and passes it
 * to the withdrawal model, with this object as the listener. Each typed success callback closes
 * the shared DialogHelper dialog and then calls the matching view method. The two password
 * callbacks pass their isSuccess flag through unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.WithdrawalLoadListener;
import com.valnora.sunshine.model.IWithdrawalModel;
import com.valnora.sunshine.model.WithdrawalModelImpl;
import com.valnora.sunshine.view.IWithdrawalView;

/**
 * 提现：银行卡信息、支付密码是否设置、设置支付密码、提交
 */
public class WithdrawalVM implements WithdrawalLoadListener {
    private static final String TAG = "WithdrawalVM";
    private Context mContext;
    private IWithdrawalModel mMl;
    private IWithdrawalView mView;
    /**
     * Forwarded by loadStart. Each of the four requests sets it to 0.
     */
    private int loadType;

    public WithdrawalVM(Context context, IWithdrawalView view) {
        this.mContext = context;
        mMl = new WithdrawalModelImpl();
        this.mView = view;
    }

    /**
     * The card info comes back as a BingCardBean through loadInfoData.
     */
    public void getInfo(String user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        String result = JsonMananger.beanToJson(obj);
        mMl.getInfoData(result, this);
    }

    /**
     * Same body as getInfo. The outcome is the isSuccess flag in loadCheckPayPsw.
     */
    public void getCheckPayPsw(String user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        String result = JsonMananger.beanToJson(obj);
        mMl.getCheckPayPswData(result, this);
    }

    /**
     * The password is sent as given, under key "pwd".
     */
    public void setPayPsw(String user_id, String pwd) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("pwd", pwd);
        String result = JsonMananger.beanToJson(obj);
        mMl.getPayPswData(result, this);
    }

    /**
     * The amount and password are sent as given strings. Nothing here checks the amount, so a
     * value such as "100.00" reaches the model exactly as typed.
     */
    public void submit(String user_id, String money, String pwd) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("money", money);
        obj.put("pwd", pwd);
        String result = JsonMananger.beanToJson(obj);
        mMl.submitData(result, this);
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
    public void loadInfoData(BingCardBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        DialogHelper.getInstance().close();
        mView.loadSubmitData(msg);
    }

    /**
     * isSuccess is passed to the view unchanged. The view decides what a false result means.
     */
    @Override
    public void loadCheckPayPsw(boolean isSuccess, String msg) {
        DialogHelper.getInstance().close();
        mView.loadCheckPayPswComplete(isSuccess, msg);
    }

    /**
     * Same pattern for the set-password reply.
     */
    @Override
    public void loadPayPsw(boolean isSuccess, String msg) {
        DialogHelper.getInstance().close();
        mView.loadPayPswComplete(isSuccess, msg);
    }
}
