/*
 * Loads a shop listing screen. getAdList requests ads for a user, and getList requests one page of
 * items for a user and category. Each builds a JSON string and hands it to a ShopModelImpl with
 * this object as the listener. Replies come back through loadAdListData and loadListData, which
 * close the shared DialogHelper instance and pass the typed bean and message to the IShopListView.
 * Failures go straight to the view, and loadStart reports the loadType set by the latest request.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.ShopAdListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ShopListLoadListener;
import com.valnora.sunshine.model.IShopModel;
import com.valnora.sunshine.model.ShopModelImpl;
import com.valnora.sunshine.view.IShopListView;

/**
 * 店铺
 */
public class ShopVM implements ShopListLoadListener {

    private Context mContext;
    private int loadType;
    private IShopModel mMl;
    private IShopListView mView;

    private static final String TAG = "ShopVM";

    public ShopVM(Context context, IShopListView view) {
        this.mContext = context;
        mMl = new ShopModelImpl();
        mView = view;
    }

    /**
     * 获取广告列表
     *
     * @param user_id
     * @throws HttpException
     */
    public void getAdList(String user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getAdList(param, this);
    }

    /**
     * 获取列表数据
     *
     * @param user_id 用户id
     * @param cate_id 分类id
     * @param p       页码
     */
    public void getList(String user_id, String cate_id, String p) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("cate_id", cate_id);
        // The page number travels as a string under the key p. The view model neither parses nor
        // checks it, so paging arithmetic stays with the caller.
        paramObj.put("p", p);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getList(param, this);
    }

    @Override
    public void loadAdListData(ShopAdListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadAdListData(data, msg);
    }

    @Override
    public void loadListData(PreferredStoreBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, msg);
    }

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
}
