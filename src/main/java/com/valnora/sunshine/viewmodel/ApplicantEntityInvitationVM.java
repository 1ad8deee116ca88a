/*
 * Serves two paged lists for one screen, invited members and invitation earnings, through a single
 * raw BaseLoadListener. getList and getProfit build the same user_id and p JSON body. They differ
 * only in which ApplicantEntityInvitationModelImpl method they call. Both results return through
 * the same loadSuccess, so that method tells them apart by the runtime type of the data. After
 * closing the DialogHelper dialog, it sends each result to its own view method.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityInvitationListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationProfitListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.ApplicantEntityInvitationModelImpl;
import com.valnora.sunshine.model.IApplicantEntityInvitationModel;
import com.valnora.sunshine.view.IApplicantEntityInvitationView;

/**
 * 邀请的下级和邀请收益
 */
public class ApplicantEntityInvitationVM implements BaseLoadListener {
    private static final String TAG = "ApplicantEntityInvitationVM";
    private Context mContext;
    private IApplicantEntityInvitationModel mMl;
    private IApplicantEntityInvitationView mView;
    /**
     * Passed to the view in loadStart. Both request methods reset it to 0.
     */
    private int loadType;

    public ApplicantEntityInvitationVM(Context context, IApplicantEntityInvitationView view) {
        this.mContext = context;
        mMl = new ApplicantEntityInvitationModelImpl();
        this.mView = view;
    }

    /**
     * Same body as getProfit. Only the model call selects the invited-members list.
     */
    public void getList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("p", p);
        String result = JsonMananger.beanToJson(obj);
        mMl.getListData(result, this);
    }

    /**
     * Same body as getList. Its result is expected back in loadSuccess as an
     * ApplicantEntityInvitationProfitListBean.
     */
    public void getProfit(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("p", p);
        String result = JsonMananger.beanToJson(obj);
        mMl.getProfitData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String msg) {
        DialogHelper.getInstance().close();
        // Anything that is not an ApplicantEntityInvitationListBean falls to the else branch. Null
        // data reaches loadProfitData as null, and any unrelated type throws ClassCastException at
        // the cast.
        if (data instanceof ApplicantEntityInvitationListBean) {
            mView.loadListData((ApplicantEntityInvitationListBean) data, msg);
        } else {
            mView.loadProfitData((ApplicantEntityInvitationProfitListBean) data, msg);
        }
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
