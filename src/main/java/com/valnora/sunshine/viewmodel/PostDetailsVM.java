/*
 * Drives a post details screen: loading the post, paging its comments, liking it, posting a
 * comment and following the poster. Each public method resets loadType and fills a fastjson
 * JSONObject with its parameters. It serialises that with JsonMananger.beanToJson and passes the
 * string, with this listener, to one IPostDetailsModel method. Each typed success callback closes
 * the shared DialogHelper dialog and then calls the matching view method. Failures and loadStart
 * go straight to the view without touching the dialog.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsCommentBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.PostDetailsLoadListener;
import com.valnora.sunshine.model.IPostDetailsModel;
import com.valnora.sunshine.model.PostDetailsModelImpl;
import com.valnora.sunshine.view.IPostDetailsView;

/**
 * 帖子详情
 */
public class PostDetailsVM implements PostDetailsLoadListener {
    private Context mContext;
    private IPostDetailsModel mModel;
    private IPostDetailsView mView;
    /**
     * Shared by all five requests, and each writes 0 here before calling the model. So loadStart
     * forwards 0 whichever request is running.
     */
    private int loadType;

    public PostDetailsVM(Context context, IPostDetailsView view) {
        this.mContext = context;
        mModel = new PostDetailsModelImpl();
        mView = view;
    }

    public void getPostDetails(String user_id, String post_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("post_id", post_id);
        mModel.loadPostDetailsData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Sends the same ids as getPostDetails, plus the page number as a string under "p".
     */
    public void getPostDetailsCommentList(String user_id, String post_id, String page) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("post_id", post_id);
        obj.put("p", page);
        mModel.loadPostDetailsCommentListData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Sends only the two ids, the same body that getPostDetails builds.
     */
    public void getPostDetailsZan(String user_id, String post_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("post_id", post_id);
        mModel.loadPostDetailsZanData(JsonMananger.beanToJson(obj), this);
    }

    public void getPostDetailsComment(String user_id, String post_id, String content) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("post_id", post_id);
        obj.put("content", content);
        mModel.loadPostDetailsCommentData(JsonMananger.beanToJson(obj), this);
    }

    /**
     * The followed user's id goes under "b_user_id", beside the caller's "user_id".
     */
    public void getUserFollow(String user_id, String b_user_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("b_user_id", b_user_id);
        mModel.loadSuccessFollow(JsonMananger.beanToJson(obj), this);
    }

    /**
     * Left empty, so the view is updated only from the typed callbacks further down.
     */
    @Override
    public void loadSuccess(Object data, String msg) {

    }

    /**
     * Failures do not close the DialogHelper dialog, unlike the typed success callbacks here.
     */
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
    public void loadSuccessZan(String msg) {
        DialogHelper.getInstance().close();
        mView.loadZanComplete(msg);
    }

    @Override
    public void loadSuccessFollow(String msg) {
        DialogHelper.getInstance().close();
        mView.loadFollow(msg);
    }

    @Override
    public void loadSuccessComment(String msg) {
        DialogHelper.getInstance().close();
        mView.loadCommentComplete(msg);
    }

    @Override
    public void loadSuccessDetails(PostDetailsBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadDetailsComplete(data, msg);
    }

    @Override
    public void loadSuccessCommentList(PostDetailsCommentBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadCommentListComplete(data, msg);
    }

    @Override
    public void loadSuccessRedPacket(String msg) {
        DialogHelper.getInstance().close();
        mView.loadRedPacketComplete(msg);
    }
}
