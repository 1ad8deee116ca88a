/*
 * Fetches pages of a station's earnings list. getList puts user_id and page p into a fastjson
 * JSONObject, serializes it with JsonMananger.beanToJson and passes it to
 * ApplicantEntityProfitListModelImpl, with this object as listener. The result returns through
 * loadListData, which closes the DialogHelper dialog before forwarding the bean. Failure and start
 * events go to the view directly. The start event carries loadType, which getList sets to 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ApplicantEntityProfitListLoadListener;
import com.valnora.sunshine.model.ApplicantEntityProfitListModelImpl;
import com.valnora.sunshine.model.IApplicantEntityProfitListModel;
import com.valnora.sunshine.view.IApplicantEntityProfitListView;

/**
 * 服务站 收益列表
 */
public class ApplicantEntityProfitListVM implements ApplicantEntityProfitListLoadListener {
    private static final String TAG = "ApplicantEntityProfitListVM";
    private Context mContext;
    private IApplicantEntityProfitListModel mMl;
    private IApplicantEntityProfitListView mView;
    private int loadType;

    public ApplicantEntityProfitListVM(Context context, IApplicantEntityProfitListView view) {
        this.mContext = context;
        mMl = new ApplicantEntityProfitListModelImpl();
        this.mView = view;
    }

    /**
     * p is the page value, sent as a string.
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
    public void loadListData(ApplicantEntityProfitListBean data, String msg) {
        // Closes the shared dialog first, then hands the earnings bean to the view unchanged.
        DialogHelper.getInstance().close();
        mView.loadListData(data, msg);
    }
}
