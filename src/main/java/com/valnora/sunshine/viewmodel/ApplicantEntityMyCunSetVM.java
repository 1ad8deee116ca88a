/*
 * Supports a station settings form with three requests: loading the current info, obtaining an
 * upload token, and submitting name, tel and face. Each builds a fastjson JSONObject, serializes
 * it with JsonMananger.beanToJson and passes it to ApplicantEntityMyCunSetModelImpl with this
 * object as listener. Each success callback closes the DialogHelper dialog and calls its own view
 * method, so info, token and submit results reach the view separately. Failure and start events go
 * straight to the view with loadType, which every request sets to 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.ApplicantEntityMyCunSetInfoBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ApplicantEntityMyCunSetLoadListener;
import com.valnora.sunshine.model.ApplicantEntityMyCunSetModelImpl;
import com.valnora.sunshine.model.IApplicantEntityMyCunSetModel;
import com.valnora.sunshine.view.IApplicantEntityMyCunSetView;

/**
 * 村服务站 设置：信息、七牛 token、提交
 */
public class ApplicantEntityMyCunSetVM implements ApplicantEntityMyCunSetLoadListener {
    private static final String TAG = "ApplicantEntityMyCunSetVM";
    private Context mContext;
    private IApplicantEntityMyCunSetModel mMl;
    private IApplicantEntityMyCunSetView mView;
    private int loadType;

    public ApplicantEntityMyCunSetVM(Context context, IApplicantEntityMyCunSetView view) {
        this.mContext = context;
        mMl = new ApplicantEntityMyCunSetModelImpl();
        this.mView = view;
    }

    /**
     * Only user_id is sent. The result comes back through loadInfoData.
     */
    public void getInfo(String user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        String result = JsonMananger.beanToJson(obj);
        mMl.getInfoData(result, this);
    }

    /**
     * No fields are put, so the body is an empty JSON object.
     */
    public void getQiNiuToken() throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        String result = JsonMananger.beanToJson(obj);
        mMl.getQiNiuTokenData(result, this);
    }

    /**
     * The keys are name, tel and face. Each value is passed through unchanged with no checks here.
     */
    public void submit(String user_id, String name, String tel, String face) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("name", name);
        obj.put("tel", tel);
        obj.put("face", face);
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
    public void loadInfoData(ApplicantEntityMyCunSetInfoBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, msg);
    }

    @Override
    public void loadQiNiuToken(QiNiuBean data, String msg) {
        // The listener method is loadQiNiuToken, but the view method it calls is
        // loadQiNiuTokenComplete.
        DialogHelper.getInstance().close();
        mView.loadQiNiuTokenComplete(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        // A successful submit carries only a message.
        DialogHelper.getInstance().close();
        mView.loadSubmitComplete(msg);
    }
}
