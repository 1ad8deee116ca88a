/*
 * Drives one article's detail screen: loading the article, paging its comments, posting a comment
 * and sending a like ("zan"). Each public method builds a JSON body from the given strings and
 * passes it to the details model, with this object as the listener. Each typed success callback
 * closes the shared DialogHelper dialog, then calls the matching view method. Failure and start
 * events are passed straight to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.VillageThingDetailsBean;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.VillageThingDetailsLoadListener;
import com.valnora.sunshine.model.IVillageThingDetailsModel;
import com.valnora.sunshine.model.VillageThingDetailsModelImpl;
import com.valnora.sunshine.view.IVillageThingDetailsView;

/**
 * 村里事件详情：详情、评论、评论提交、点赞
 */
public class VillageThingDetailsVM implements VillageThingDetailsLoadListener {
    private static final String TAG = "VillageThingDetailsVM";
    private Context mContext;
    //1.接口定义
    private IVillageThingDetailsModel mMl;
    //2.界面预留接口
    private IVillageThingDetailsView mView;

    /**
     * Reported to the view by loadStart. Every request method sets it to 0 first, so the view
     * always receives 0.
     */
    private int loadType;

    public VillageThingDetailsVM(Context context, IVillageThingDetailsView view) {
        this.mContext = context;
        mMl = new VillageThingDetailsModelImpl();
        this.mView = view;
    }

    /**
     * The body holds only user_id and article_id. The result arrives in
     * loadSuccessVillageThingDetails as a VillageThingDetailsBean.
     */
    public void getVillageThingDetailsData(String user_id, String article_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("article_id", article_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getDetailsData(result, this);
    }

    /**
     * Same body as the detail request plus the page under key "p". The result comes back in
     * loadSuccessVillageThingDetailsComment.
     */
    public void getVillageThingDetailsCommentData(String user_id, String article_id, String page) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("article_id", article_id);
        jsonObject.put("p", page);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getCommentData(result, this);
    }

    /**
     * The des argument is sent under key "content", not "des".
     */
    public void getSubmitCommentData(String user_id, String article_id, String des) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("article_id", article_id);
        jsonObject.put("content", des);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getSubmitCommentData(result, this);
    }

    /**
     * The like request carries the same two keys as the detail request. Only the message comes
     * back, through loadSuccessZan.
     */
    public void getZanData(String user_id, String article_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("article_id", article_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getZanData(result, this);
    }

    /**
     * Left empty. The view is reached only through the typed callbacks.
     */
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
    public void loadSuccessVillageThingDetails(VillageThingDetailsBean loadData, String msg) {
        // The dialog is closed first, so the view's update runs after the loading dialog is gone.
        DialogHelper.getInstance().close();
        mView.loadVillageThingDetailsComplete(loadData);
    }

    @Override
    public void loadSuccessZan(String msg) {
        DialogHelper.getInstance().close();
        mView.loadZanComplete(msg);
    }

    @Override
    public void loadSuccessVillageThingDetailsComment(VillageThingDetailsCommentBean loadData, String msg) {
        // Comment pages from getVillageThingDetailsCommentData end here.
        DialogHelper.getInstance().close();
        mView.loadCommentsComplete(loadData);
    }

    @Override
    public void loadSuccessSubmitComment(String msg) {
        DialogHelper.getInstance().close();
        mView.loadSubmitCommentComplete(msg);
    }
}
