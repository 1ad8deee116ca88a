/*
 * Loads a station's info together with its unread-message data for one screen. getInfo makes two
 * model calls on ApplicantEntityMyCunModelImpl, one after the other: the info request with user_id
 * and type, then the message request with user_id alone. Each result returns through its own
 * callback, loadInfoData or loadMsgData. That callback closes the DialogHelper dialog and forwards
 * the bean, so the view must accept the two results independently. Failures and start events pass
 * straight to the view, and loadType is set to 0 before the calls.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ApplicantEntityMyCunLoadListener;
import com.valnora.sunshine.model.ApplicantEntityMyCunModelImpl;
import com.valnora.sunshine.model.IApplicantEntityMyCunModel;
import com.valnora.sunshine.view.IApplicantEntityMyCunView;

/**
 * 村服务站：信息，随后未读消息数
 */
public class ApplicantEntityMyCunVM implements ApplicantEntityMyCunLoadListener {
    private static final String TAG = "ApplicantEntityMyCunVM";
    private Context mContext;
    private IApplicantEntityMyCunModel mMl;
    private IApplicantEntityMyCunView mView;
    private int loadType;

    public ApplicantEntityMyCunVM(Context context, IApplicantEntityMyCunView view) {
        this.mContext = context;
        mMl = new ApplicantEntityMyCunModelImpl();
        this.mView = view;
    }

    /**
     * type goes only into the info request. Both bodies are serialized with
     * JsonMananger.beanToJson.
     */
    public void getInfo(String user_id, String type) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("type", type);
        String result = JsonMananger.beanToJson(obj);
        mMl.getInfoData(result, this);
        // the station page shows the unread-message badge too, so the count comes with the info
        JSONObject msg = new JSONObject();
        // The message body carries user_id alone, with no type field.
        msg.put("user_id", user_id);
        mMl.getMsgData(JsonMananger.beanToJson(msg), this);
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
    public void loadInfoData(ApplicantEntityMyCunInfoBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, msg);
    }

    @Override
    public void loadMsgData(ApplicantEntityMyCunMsgBean data, String msg) {
        // Both success callbacks call close on the same DialogHelper instance, each as its own
        // result arrives.
        DialogHelper.getInstance().close();
        mView.loadMsgData(data, msg);
    }
}
