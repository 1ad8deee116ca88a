/*
 * Loads pages of an application list for a screen. It uses the generic BaseLoadListener typed to
 * ApplicantEntityDcsListBean rather than a dedicated listener interface. getList serializes
 * user_id and page p to JSON with JsonMananger.beanToJson and passes the result to
 * ApplicantEntityDcsModelImpl. The typed loadSuccess closes the DialogHelper dialog and hands the
 * bean to the view's loadListData. Failure and start events are forwarded to the view, and
 * loadStart also passes loadType, which getList sets to 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.ApplicantEntityDcsModelImpl;
import com.valnora.sunshine.model.IApplicantEntityDcsModel;
import com.valnora.sunshine.view.IApplicantEntityDcsView;

/**
 * 助残云店 申请列表
 */
public class ApplicantEntityDcsVM implements BaseLoadListener<ApplicantEntityDcsListBean> {
    private static final String TAG = "ApplicantEntityDcsVM";
    private Context mContext;
    private IApplicantEntityDcsModel mMl;
    private IApplicantEntityDcsView mView;
    private int loadType;

    public ApplicantEntityDcsVM(Context context, IApplicantEntityDcsView view) {
        this.mContext = context;
        mMl = new ApplicantEntityDcsModelImpl();
        this.mView = view;
    }

    /**
     * p is the page value, passed through as a string.
     */
    public void getList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("p", p);
        String result = JsonMananger.beanToJson(obj);
        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(ApplicantEntityDcsListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, msg);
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
