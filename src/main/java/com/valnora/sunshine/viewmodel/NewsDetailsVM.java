/*
 * Serves an article detail screen with three requests on one NewsDetailsModelImpl: fetching the
 * article, sending a Zan action and submitting a comment. Each request builds a small JSON string
 * with fastjson, sets loadType to 0 and passes this object as the NewsDetailsLoadListener. Each
 * typed callback closes the shared DialogHelper dialog before calling its own view method, so the
 * view can tell which request finished from the method it receives.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.NewsDetailsBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.NewsDetailsLoadListener;
import com.valnora.sunshine.model.INewsDetailsModel;
import com.valnora.sunshine.model.NewsDetailsModelImpl;
import com.valnora.sunshine.view.INewsDetailsView;

public class NewsDetailsVM implements NewsDetailsLoadListener {

    private static final String TAG = "NewsDetailsVM";

    private Context mContext;
    private INewsDetailsModel mMV;
    private INewsDetailsView mView;
    private int loadType;

    public NewsDetailsVM(Context context,
                        INewsDetailsView view) {
        this.mContext = context;
        this.mMV = new NewsDetailsModelImpl();
        this.mView = view;
    }

    /**
     * Builds {"user_id", "article_id"} for the model's loadNewsDetailsData.
     */
    public void getNewsDetailsData(String user_id, String article_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("article_id", article_id);
        String result = JsonMananger.beanToJson(obj);
        mMV.loadNewsDetailsData(result, this);
    }

    /**
     * Builds the same payload as getNewsDetailsData; only the model method, loadZanData, differs.
     */
    public void getNewsDetailsZanData(String user_id, String article_id) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("article_id", article_id);
        String result = JsonMananger.beanToJson(obj);
        mMV.loadZanData(result, this);
    }


    /**
     * Payload is user_id, article_id and content, sent to the model's loadSubmitPingData.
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
    public void loadSuccessNewsDetails(NewsDetailsBean mBean, String message) {
        DialogHelper.getInstance().close();
        mView.loadNewsDetailsComplete(mBean);
    }

    @Override
    public void loadZan(String message) {
        DialogHelper.getInstance().close();
        mView.loadZanComplete(message);
    }

    @Override
    public void loadSubmitPing(String message) {
        DialogHelper.getInstance().close();
        mView.loadSubmitPingComplete(message);
    }


}
