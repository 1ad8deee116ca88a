/*
 * Each request method packs its arguments into a JSON string and passes it to the model, with this
 * object as the listener. The model answers through three typed callbacks: loadPayPsw,
 * loadCheckPayPsw and loadPayData. Each one closes the shared progress dialog and forwards the
 * result to the view. The generic loadSuccess is empty, so nothing sent to it reaches the view.
 * Every request sets loadType to 0, which loadStart reports.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.LocalMerchantsDetailsPayLoadListener;
import com.valnora.sunshine.model.ILocalMerchantsDetailsPayModel;
import com.valnora.sunshine.model.LocalMerchantsDetailsPayModelImpl;
import com.valnora.sunshine.view.ILocalMerchantsDetailsPayView;

/**
 * 本地商家 买单：支付密码是否存在、是否正确、用钱包余额支付
 */
public class LocalMerchantsDetailsPayVM implements LocalMerchantsDetailsPayLoadListener {
    private static final String TAG = "LocalMerchantsDetailsPayVM";
    private Context mContext;
    private ILocalMerchantsDetailsPayModel mMl;
    private ILocalMerchantsDetailsPayView mView;
    private int loadType;

    public LocalMerchantsDetailsPayVM(Context context, ILocalMerchantsDetailsPayView view) {
        this.mContext = context;
        mMl = new LocalMerchantsDetailsPayModelImpl();
        this.mView = view;
    }

    /**
     * Sends only the user id, because this request just asks about the user's payment password.
     */
    public void getPayPsw(String user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        String result = JsonMananger.beanToJson(obj);
        mMl.getPayPswData(result, this);
    }

    public void checkPayPsw(String user_id, String pwd) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("pwd", pwd);
        String result = JsonMananger.beanToJson(obj);
        mMl.getCheckPayPswData(result, this);
    }

    /**
     * money is sent exactly as the caller's string, next to the password, with no parsing or range
     * check here. Any formatting or limit must be applied before this call.
     */
    public void pay(String user_id, String shop_id, String money, String pwd) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("shop_id", shop_id);
        obj.put("money", money);
        obj.put("pwd", pwd);
        String result = JsonMananger.beanToJson(obj);
        mMl.getPayData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String msg) {
    }

    @Override
    public void loadFailure(String msg) {
        // Failure messages pass through unchanged, and the progress dialog is not closed on this
        // path.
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
    public void loadCheckPayPsw(boolean sta, String msg) {
        DialogHelper.getInstance().close();
        // sta is the boolean outcome of the password check and is forwarded unchanged along with
        // the server message.
        mView.loadCheckPayPswComplete(sta, msg);
    }

    @Override
    public void loadPayPsw(boolean sta, String msg) {
        DialogHelper.getInstance().close();
        // sta tells whether a payment password exists. The view decides whether to ask the user to
        // set one.
        mView.loadPayPswComplete(sta, msg);
    }

    @Override
    public void loadPayData(String msg) {
        DialogHelper.getInstance().close();
        // A payment returns only a message. No amount or balance comes back to the view.
        mView.loadPayComplete(msg);
    }
}
