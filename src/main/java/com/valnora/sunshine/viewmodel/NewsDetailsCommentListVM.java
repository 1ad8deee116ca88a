/*
 * Handles the comment section of an article. One method requests a page of comments and another
 * submits a new comment, both through NewsDetailsCommentListModelImpl with this object as the
 * NewsDetailsCommentLoadListener. The typed callbacks close the shared dialog and forward either
 * the list bean or the submit message to the view. The generic callbacks forward messages and
 * loadType unchanged, and since both requests set loadType to 0, loadStart reports 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.NewsDetailsCommentListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.NewsDetailsCommentLoadListener;
import com.valnora.sunshine.model.INewsDetailsCommentListModel;
import com.valnora.sunshine.model.NewsDetailsCommentListModelImpl;
import com.valnora.sunshine.view.INewsDetailsCommentListView;

public class NewsDetailsCommentListVM implements NewsDetailsCommentLoadListener {

    private static final String TAG = "NewsDetailsCommentListVM";

    private Context mContext;
    private INewsDetailsCommentListModel mMV;
    private INewsDetailsCommentListView mView;
    private int loadType;

    public NewsDetailsCommentListVM(Context context,
                            INewsDetailsCommentListView view) {
        this.mContext = context;
        this.mMV = new NewsDetailsCommentListModelImpl();
        this.mView = view;
    }

    /**
     * Payload keys are user_id, article_id and pn. All three are strings, so the page number is
     * sent as text.
     */
    public void getNewsDetailsCommentListData(String user_id, String article_id, String pn) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("article_id", article_id);
        obj.put("pn", pn);
        String result = JsonMananger.beanToJson(obj);
        mMV.loadNewsDetailsCommentListData(result, this);
    }

    /**
     * Sends the comment text under content, together with user_id and article_id, to the model's
     * loadSubmitPingData.
     */
    public void getNewsDetailsSubmitCommentData(String user_id, String article_id, String content) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("article_id", article_id);
        obj.put("content", content);
        String result = JsonMananger.beanToJson(obj);
        mMV.loadSubmitPingData(result, this);
    }

    @Override
    public void loadSuccess(Object data, final String message) {
        mView.loadComplete(message);
    }

    @Override
    public void loadFailure(final String message) {
        mView.loadFailure(message);
    }

    @Override
    public void loadFailureDialog(final String message) {
        mView.loadFailureDialog(message);
    }

    @Override
    public void loadStart() {
        mView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {
    }

    @Override
    public void loadSuccessNewsDetailsCommentList(NewsDetailsCommentListBean mBean, String message) {
        DialogHelper.getInstance().close();
        mView.loadNewsDetailsCommentListComplete(mBean);
    }

    @Override
    public void loadSubmitPing(String message) {
        DialogHelper.getInstance().close();
        mView.loadSubmitPingComplete(message);
    }
}
