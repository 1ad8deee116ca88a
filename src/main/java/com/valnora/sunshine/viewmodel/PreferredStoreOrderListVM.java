/*
 * Loads a page of orders for the order-list screen. getInfo builds a JSONObject from user_id, type
 * and p, serialises it and hands it to the model with this object as the listener. The model's
 * answers come back through the listener methods: the list callback closes the DialogHelper dialog
 * and then passes the bean to the view, and failure and start callbacks are forwarded unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.PreferredStoreOrderListLoadListener;
import com.valnora.sunshine.model.IPreferredStoreOrderListModel;
import com.valnora.sunshine.model.PreferredStoreOrderListModelImpl;
import com.valnora.sunshine.view.IPreferredStroeOrderListView;

public class PreferredStoreOrderListVM implements PreferredStoreOrderListLoadListener {

    private static final String TAG = "PreferredStoreOrderListVM";

    private IPreferredStoreOrderListModel mMl;
    private IPreferredStroeOrderListView mView;
    private Context mContext;

    private int loadType;

    public PreferredStoreOrderListVM(Context context, IPreferredStroeOrderListView view) {
        this.mContext = context;
        mMl = new PreferredStoreOrderListModelImpl();
        this.mView = view;
    }

    //加载页面数据
    public void getInfo(String user_id, String type, String p) throws HttpException {
        // Reset to 0 before every request, so loadStart always tells the view 0.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("type", type);
        // type and p go out as the caller's strings. Passing "2" for p asks the server for the
        // page named "2", without any conversion here.
        obj.put("p", p);

        String result = JsonMananger.beanToJson(obj);

        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // No dialog close on this path, so whatever dialog the view opened stays under its own
        // control on failure.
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
    public void loadListData(PreferredStoreOrderListBean data, String message) {
        // The list goes to the view only after the dialog close, keeping that order for every
        // successful load.
        DialogHelper.getInstance().close();
        mView.loadListData(data, message);
    }
}
