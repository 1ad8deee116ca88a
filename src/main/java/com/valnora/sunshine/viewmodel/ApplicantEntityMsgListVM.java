/*
 * Backs a message screen with two requests: a paged message list, and reading one message by id.
 * Both methods put user_id, plus either the page p or the message id, into a fastjson JSONObject.
 * They serialize it with JsonMananger.beanToJson and call ApplicantEntityMsgListModelImpl with
 * this object as listener. The typed callbacks loadListData and loadReadData close the
 * DialogHelper dialog and forward their beans. Failure and start events pass straight to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ApplicantEntityMsgListLoadListener;
import com.valnora.sunshine.model.ApplicantEntityMsgListModelImpl;
import com.valnora.sunshine.model.IApplicantEntityMsgListModel;
import com.valnora.sunshine.view.IApplicantEntityMsgListView;

/**
 * 我的消息：列表、阅读一条
 */
public class ApplicantEntityMsgListVM implements ApplicantEntityMsgListLoadListener {
    private static final String TAG = "ApplicantEntityMsgListVM";
    private Context mContext;
    //1.接口定义
    private IApplicantEntityMsgListModel mMl;
    //2.界面预留接口
    private IApplicantEntityMsgListView mView;

    /**
     * Reported to the view by loadStart. Each request resets it to 0.
     */
    private int loadType;

    public ApplicantEntityMsgListVM(Context context, IApplicantEntityMsgListView view) {
        this.mContext = context;
        mMl = new ApplicantEntityMsgListModelImpl();
        this.mView = view;
    }

    /**
     * p is the page value, sent as a string alongside user_id.
     */
    public void getListData(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    /**
     * id selects the message. The response arrives as an ApplicantEntityMsgDetailsBean through
     * loadReadData, not through the list callback.
     */
    public void getReadData(String user_id, String id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("id", id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getReadData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {

    }

    @Override
    public void loadFailure(String messgae) {
        mView.loadFailure(messgae);
    }

    @Override
    public void loadFailureDialog(String messgae) {
        mView.loadFailureDialog(messgae);
    }

    @Override
    public void loadStart() {
        mView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadListData(ApplicantEntityMsgListBean data, String messgae) {
        // Closes the DialogHelper singleton's dialog before the list bean is handed on.
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }

    @Override
    public void loadReadData(ApplicantEntityMsgDetailsBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadReadData(data, messgae);
    }
}
