/*
 * Loads a page of the wholesale shop's goods for a user. getList puts user_id and page "p" into a
 * JSON body and hands it to the model, with this object as the listener. The model's callbacks are
 * passed to the view. On success the shared DialogHelper dialog is closed before the bean and
 * message are handed over.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.WholesaleShopBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.WholesaleShopLoadListener;
import com.valnora.sunshine.model.IWholesaleShopModel;
import com.valnora.sunshine.model.WholesaleShopModelImpl;
import com.valnora.sunshine.view.IWholesaleShopView;

/**
 * 批发部 商品列表
 */
public class WholesaleShopVM implements WholesaleShopLoadListener {
    private static final String TAG = "WholesaleShopVM";
    private Context mContext;
    private IWholesaleShopModel mMl;
    private IWholesaleShopView mView;
    /**
     * loadStart passes this to the view. getList sets it to 0 before each request.
     */
    private int loadType;

    public WholesaleShopVM(Context context, IWholesaleShopView view) {
        this.mContext = context;
        mMl = new WholesaleShopModelImpl();
        this.mView = view;
    }

    /**
     * p is the page number as a string, for example "1". It is sent as given.
     */
    public void getList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("p", p);
        String result = JsonMananger.beanToJson(obj);
        mMl.getListData(result, this);
    }

    /**
     * Does nothing. List results arrive through loadListData.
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

    /**
     * The dialog is closed first, then the bean and message go to the view unchanged.
     */
    @Override
    public void loadListData(WholesaleShopBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, msg);
    }
}
