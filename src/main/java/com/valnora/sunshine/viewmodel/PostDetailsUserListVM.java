/*
 * Builds a paged request for the users tied to one post and relays the model's reply to the view.
 * getPostDetailsUserListData packs user_id, post_id and the page into a fastjson JSONObject. It
 * turns that into a string with JsonMananger.beanToJson and hands it to the model, with this
 * object as the listener. The overrides below forward each callback to mView. A success closes the
 * shared DialogHelper dialog before the view gets the bean, while failures leave the dialog as it
 * is.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PostDetailsUserListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IPostDetailsUserListModel;
import com.valnora.sunshine.model.PostDetailsUserListModelImpl;
import com.valnora.sunshine.view.IPostDetailsUserListView;

/**
 * 红包领取列表
 */
public class PostDetailsUserListVM implements BaseLoadListener<PostDetailsUserListBean> {
    private Context mContext;
    private IPostDetailsUserListModel mModel;
    private IPostDetailsUserListView mView;
    /**
     * Set to 0 by the request method, and passed to the view by loadStart.
     */
    private int loadType;

    public PostDetailsUserListVM(Context context, IPostDetailsUserListView view) {
        this.mContext = context;
        mModel = new PostDetailsUserListModelImpl();
        mView = view;
    }

    public void getPostDetailsUserListData(String user_id, String post_id, String page) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("post_id", post_id);
        // The page is sent as a string under the short key "p", not "page".
        obj.put("p", page);
        mModel.loadPostDetailsUserListData(JsonMananger.beanToJson(obj), this);
    }

    @Override
    public void loadSuccess(PostDetailsUserListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadDetailsComplete(data, msg);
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
