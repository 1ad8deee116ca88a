/*
 * Handles the circle list screen: getList loads a page of posts and getZan sends a like for one
 * post. Each builds and serialises a JSON request and calls the model with this object as the
 * listener. The like and list callbacks close the DialogHelper dialog and then forward to the
 * view. Start and failure callbacks are passed straight on.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.QuanziListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.QuanziListLoadListener;
import com.valnora.sunshine.model.IQuanziListModel;
import com.valnora.sunshine.model.QuanziListModelImpl;
import com.valnora.sunshine.view.IQuanziListView;

public class QuanziListVM implements QuanziListLoadListener {

    private static final String TAG = "QuanziListVM";

    private IQuanziListModel mMl;
    private IQuanziListView mView;
    private Context mContext;

    private int loadType;

    public QuanziListVM(Context context, IQuanziListView view) {
        this.mContext = context;
        mMl = new QuanziListModelImpl();
        this.mView = view;
    }

    /**
     * Sends user_id and article_id, and the answer comes back through loadZanData as a message
     * only.
     */
    public void getZan(String user_id, String article_id) throws HttpException {
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("article_id", article_id);

        String result = JsonMananger.beanToJson(obj);

        mMl.getZanData(result, this);
    }

    /**
     * The parameter pn is sent under the key p, so the server sees the same page field as the
     * other list requests.
     */
    public void getList(String userId, String pn) throws HttpException {
        // Both requests store 0, so loadStart gives the view 0 for a like and for a list load
        // alike.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", userId);
        obj.put("p", pn);

        String result = JsonMananger.beanToJson(obj);

        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // The dialog is not closed on failure paths.
        mView.loadFailure(message);
    }

    @Override
    public void loadFailureDialog(String message) {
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
    public void loadZanData(String message) {
        // A like result closes the dialog too, so a like and a list load that overlap share the
        // same DialogHelper instance.
        DialogHelper.getInstance().close();
        mView.loadZanData(message);
    }

    @Override
    public void loadListData(QuanziListBean data, String message) {
        DialogHelper.getInstance().close();
        // Delivers the page of posts after the dialog close.
        mView.loadListData(data, message);
    }
}
