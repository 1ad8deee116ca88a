/*
 * Runs the steps of publishing a post and paying for it: loading release data, getting an upload
 * token, submitting, listing pay methods, checking the payment password and paying. Every public
 * method zeroes loadType and fills a fastjson JSONObject. It turns that into a string with
 * JsonMananger.beanToJson and hands it, with this listener, to one IReleaseInforMationModel
 * method. Replies come back through seven typed callbacks, and each closes the shared DialogHelper
 * dialog before calling its view method. The two password replies carry only a boolean and a
 * message. Failures and loadStart go to the view without closing the dialog.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ReleaseInforMationLoadListener;
import com.valnora.sunshine.model.IReleaseInforMationModel;
import com.valnora.sunshine.model.ReleaseInforMationModelImpl;
import com.valnora.sunshine.view.IReleaseInforMationView;

/**
 * 发布福利红包：范围类型、七牛 token、提交、支付方式、支付密码和支付
 */
public class ReleaseInforMationVM implements ReleaseInforMationLoadListener {
    private Context mContext;
    private IReleaseInforMationModel mModel;
    private IReleaseInforMationView mView;
    /**
     * Shared by all seven requests, each of which sets it to 0 before calling the model; loadStart
     * passes it on.
     */
    private int loadType;

    public ReleaseInforMationVM(Context context, IReleaseInforMationView view) {
        this.mContext = context;
        mModel = new ReleaseInforMationModelImpl();
        mView = view;
    }

    public void getReleaseData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        mModel.getReleaseData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Sends an empty JSONObject, so the token request has no fields.
     */
    public void getQiNiuToken() throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        mModel.getQiNiuTokenData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * All fourteen arguments are strings, and each goes out under a key equal to its parameter
     * name. money, num, lat and lng stay as text, so any number formatting is up to the caller.
     */
    public void submitData(String user_id, String details, String photo, String title, String url, String money,
                           String num, String type, String addr, String lat, String lng,
                           String sheng_name, String shi_name, String qu_name) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("details", details);
        obj.put("photo", photo);
        obj.put("title", title);
        obj.put("url", url);
        obj.put("money", money);
        obj.put("num", num);
        obj.put("type", type);
        obj.put("addr", addr);
        obj.put("lat", lat);
        obj.put("lng", lng);
        obj.put("sheng_name", sheng_name);
        obj.put("shi_name", shi_name);
        obj.put("qu_name", qu_name);
        mModel.getSubmitData(JsonMananger.beanToJson(obj), this);
    }

    public void getPayWay(String user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        mModel.getPayWayData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * 是否设置了支付密码
     */
    public void getPayPsw(String user_id) throws HttpException {
        // Only the user id is sent. The matching callback, loadPayPsw, takes a boolean and a
        // message.
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        mModel.getPayPswData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * 支付密码是否正确
     */
    public void checkPayPsw(String user_id, String pwd) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        // The password is put in the body as passed in, under the key "pwd".
        obj.put("pwd", pwd);
        mModel.getCheckPayPswData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Sends user_id, pay_type and order_id as given. The pay reply is handled by loadPayData,
     * which passes a ReleaseInforMationPayBean to the view.
     */
    public void pay(String user_id, String pay_type, String order_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("pay_type", pay_type);
        obj.put("order_id", order_id);
        mModel.getPayData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Empty, so every reply for this page reaches the view through a typed callback below.
     */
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
    public void loadSubmitData(ReleaseInforMationSubmitBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadSubmitComplete(data, msg);
    }

    @Override
    public void loadReleaseData(ReleaseBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadReleaseComplete(data, msg);
    }

    @Override
    public void loadPayData(ReleaseInforMationPayBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadPayComplete(data, msg);
    }

    @Override
    public void loadPayWayData(PayWayBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadPayWayComplete(data, msg);
    }

    /**
     * Passes the model's boolean straight through, so the view decides what a false result means.
     */
    @Override
    public void loadCheckPayPsw(boolean isSuccess, String msg) {
        DialogHelper.getInstance().close();
        mView.loadCheckPayPswComplete(isSuccess, msg);
    }

    @Override
    public void loadPayPsw(boolean isSuccess, String msg) {
        DialogHelper.getInstance().close();
        mView.loadPayPswComplete(isSuccess, msg);
    }

    @Override
    public void loadQiNiuToken(QiNiuBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadQiNiuTokenComplete(data, msg);
    }
}
