/*
 * Fetches one page of the cloud store list for a user and relays it to the view. getInfo puts
 * user_id and the page string p into a fastjson JSONObject and serialises it with
 * JsonMananger.beanToJson. It passes the result, with this object as the listener, to
 * IPreferredStoreCloudModel.getListData. loadListData closes the shared DialogHelper dialog before
 * handing the PreferredStoreBean to the view, while failures skip that close.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.PreferredStoreLoadListener;
import com.valnora.sunshine.model.IPreferredStoreCloudModel;
import com.valnora.sunshine.model.PreferredStoreCloudModelImpl;
import com.valnora.sunshine.view.IPreferredStroeView;

/**
 * 云仓库：一页可上架的商品
 */
public class PreferredStoreCloudVM implements PreferredStoreLoadListener {
    private static final String TAG = "PreferredStoreCloudVM";
    private Context mContext;
    private IPreferredStoreCloudModel mMl;
    private IPreferredStroeView mView;
    /**
     * Written as 0 by getInfo, and reported to the view by loadStart.
     */
    private int loadType;

    public PreferredStoreCloudVM(Context context, IPreferredStroeView view) {
        this.mContext = context;
        mMl = new PreferredStoreCloudModelImpl();
        this.mView = view;
    }

    public void getInfo(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("p", p);
        String result = JsonMananger.beanToJson(obj);
        mMl.getListData(result, this);
    }

    /**
     * Empty, so the list reaches the view only through loadListData.
     */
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
    public void loadListData(PreferredStoreBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, msg);
    }
}
