/*
 * Builds JSON request bodies to load one article's comment pages and to post a new comment, and
 * hands each to the comment model with this object as the listener. It then passes the model's
 * callbacks on to the view. Success callbacks close the shared DialogHelper dialog before passing
 * on the result. Failure callbacks go straight to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.VillageThingDetailsCommentListLoadListener;
import com.valnora.sunshine.model.IVillageThingDetailsCommentListModel;
import com.valnora.sunshine.model.VillageThingDetailsCommentListModelImpl;
import com.valnora.sunshine.view.IVillageThingDetailsCommentListView;

/**
 * 村里事件评论：列表和提交
 */
public class VillageThingDetailsCommentListVM implements VillageThingDetailsCommentListLoadListener {
    private static final String TAG = "VillageThingDetailsCommentListVM";
    private Context mContext;
    //1.接口定义
    private IVillageThingDetailsCommentListModel mMl;
    //2.界面预留接口
    private IVillageThingDetailsCommentListView mView;

    /**
     * Passed to the view by loadStart. Each request method sets it to 0 before calling the model,
     * so the view is told 0 for every request.
     */
    private int loadType;

    public VillageThingDetailsCommentListVM(Context context, IVillageThingDetailsCommentListView view) {
        this.mContext = context;
        mMl = new VillageThingDetailsCommentListModelImpl();
        this.mView = view;
    }

    /**
     * Sends user_id, article_id and the page under key "p", for example "1" for the first page.
     * Values are sent as the given strings, unchecked. The bean comes back through
     * loadSuccessVillageThingDetailsComment.
     */
    public void getCommentListData(String user_id, String article_id, String page) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("article_id", article_id);
        jsonObject.put("p", page);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getCommentData(result, this);
    }

    /**
     * Posts the comment text under key "content". The model's reply comes back through
     * loadSuccessSubmitComment, which hands only a message to the view.
     */
    public void getSubmitCommentData(String user_id, String article_id, String content) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("article_id", article_id);
        jsonObject.put("content", content);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getSubmitCommentData(result, this);
    }

    /**
     * Does nothing. Only the typed success callbacks below reach the view.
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
    public void loadSuccessSubmitComment(String msg) {
        // The dialog is closed before the view is told, so the view's handler runs with the
        // loading dialog already gone.
        DialogHelper.getInstance().close();
        mView.loadSubmitCommentComplete(msg);
    }

    @Override
    public void loadSuccessVillageThingDetailsComment(VillageThingDetailsCommentBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadCommentsComplete(loadData);
    }
}
