/*
 * Serves an application form with two requests: fetching an upload token, and submitting the
 * applicant's name, phone and photo value. Each request builds a fastjson JSONObject, serializes
 * it with JsonMananger.beanToJson and passes the string to ApplicantEntityDcsApplyModelImpl, with
 * this object as the callback target. Success callbacks close the DialogHelper dialog and call the
 * view's matching Complete methods. Failure and start callbacks go to the view directly. Both
 * requests set loadType to 0, and loadStart reports that value.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ApplicantEntityDcsApplyLoadListener;
import com.valnora.sunshine.model.ApplicantEntityDcsApplyModelImpl;
import com.valnora.sunshine.model.IApplicantEntityDcsApplyModel;
import com.valnora.sunshine.view.IApplicantEntityDcsApplyView;

/**
 * 助残云店 申请：七牛 token、提交
 */
public class ApplicantEntityDcsApplyVM implements ApplicantEntityDcsApplyLoadListener {
    private static final String TAG = "ApplicantEntityDcsApplyVM";
    private Context mContext;
    private IApplicantEntityDcsApplyModel mMl;
    private IApplicantEntityDcsApplyView mView;
    private int loadType;

    public ApplicantEntityDcsApplyVM(Context context, IApplicantEntityDcsApplyView view) {
        this.mContext = context;
        mMl = new ApplicantEntityDcsApplyModelImpl();
        this.mView = view;
    }

    /**
     * The request body is an empty JSONObject with no fields.
     */
    public void getQiNiuToken() throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        String result = JsonMananger.beanToJson(obj);
        mMl.getQiNiuTokenData(result, this);
    }

    /**
     * Each of the four arguments is put under a key of the same name, with no checks here. A null
     * argument is handed to JSONObject.put as it is.
     */
    public void submit(String user_id, String name, String phone, String photo) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("name", name);
        obj.put("phone", phone);
        obj.put("photo", photo);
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
    public void loadQiNiuTokenData(QiNiuBean data, String msg) {
        // The token bean is forwarded unchanged once the shared dialog is closed.
        DialogHelper.getInstance().close();
        mView.loadQiNiuTokenComplete(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        // A successful submission carries only a message, which the view receives through
        // loadSubmitComplete.
        DialogHelper.getInstance().close();
        mView.loadSubmitComplete(msg);
    }
}
