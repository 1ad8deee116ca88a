/*
 * Backs a card editing page with three requests: reading the user's card, getting an upload token,
 * and submitting the edited fields. Each method resets loadType, serialises a fastjson JSONObject
 * of its arguments with JsonMananger.beanToJson, and passes it with this listener to the model.
 * The card and token replies use their own typed callbacks. All three success paths close the
 * shared DialogHelper dialog before calling the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.RedPacketShareReleaseInforMationLoadListener;
import com.valnora.sunshine.model.IRedPacketShareReleaseInforMationModel;
import com.valnora.sunshine.model.RedPacketShareReleaseInforMationModelImpl;
import com.valnora.sunshine.view.IRedPacketShareReleaseInforMationView;

/**
 * 编辑名片：读取名片、七牛 token、提交。提交成功通过 loadComplete 告诉页面
 */
public class RedPacketShareReleaseInforMationVM implements RedPacketShareReleaseInforMationLoadListener {
    private Context mContext;
    private IRedPacketShareReleaseInforMationModel mModel;
    private IRedPacketShareReleaseInforMationView mView;
    /**
     * Each request sets this to 0 ahead of the model call, and loadStart hands it to the view.
     */
    private int loadType;

    public RedPacketShareReleaseInforMationVM(Context context, IRedPacketShareReleaseInforMationView view) {
        this.mContext = context;
        mModel = new RedPacketShareReleaseInforMationModelImpl();
        mView = view;
    }

    public void getBusinesscard(String user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        mModel.loadSuccessUserBusinessCard(JsonMananger.beanToJson(obj), this);
    }

    /**
     * The body is an empty JSONObject, so the token request carries no user id or any other field.
     */
    public void getQiNiuToken() throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        mModel.getQiNiuTokenData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Each argument is sent under a key equal to its own name, and no value is checked here.
     */
    public void submitData(String user_id, String mingpian_title, String mingpian_url, String mingpian_content, String mingpian_tu) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("mingpian_title", mingpian_title);
        obj.put("mingpian_url", mingpian_url);
        obj.put("mingpian_content", mingpian_content);
        obj.put("mingpian_tu", mingpian_tu);
        mModel.getSubmitData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Ignores data and forwards only msg, through the view's loadComplete rather than a typed
     * method.
     */
    @Override
    public void loadSuccess(Object data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadComplete(msg);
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
    public void loadSuccessUserBusinessCard(UserBusinessCardBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadUserBusinessCardComplete(data, msg);
    }

    @Override
    public void loadQiNiuToken(QiNiuBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadQiNiuTokenComplete(data, msg);
    }
}
