/*
 * Feeds the shop screen. getAdListData requests the ad list, and getHomePageGoodsListData requests
 * goods with sort and filter arguments. Each call passes a JSON string to the model, with this
 * object as the listener. Three typed callbacks close the shared progress dialog and forward
 * results to the view. loadSuccess and loadComplete are empty. Both requests set loadType to 0
 * before calling the model.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.OptListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.OptShopLoadListener;
import com.valnora.sunshine.model.IOptShopModel;
import com.valnora.sunshine.model.OptShopModelImpl;
import com.valnora.sunshine.view.IOptShopView;

import java.util.List;

/**
 * 优选商城：广告、排序和价格筛选后的商品列表
 */
public class OptShopVM implements OptShopLoadListener {
    private static final String TAG = "OptShopVM";
    private Context mContext;
    private IOptShopModel mMl;
    private IOptShopView mView;
    private int loadType;

    public OptShopVM(Context context, IOptShopView view) {
        this.mContext = context;
        mMl = new OptShopModelImpl();
        this.mView = view;
    }

    public void getAdListData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getAdListData(result, this);
    }

    public void getHomePageGoodsListData(String user_id, String pn, String order, String da, String xiao) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("pn", pn);
        // All five values are sent unchanged under keys that match the parameter names.
        jsonObject.put("order", order);
        jsonObject.put("da", da);
        jsonObject.put("xiao", xiao);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadHomePageGoodsListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {

    }

    @Override
    public void loadFailure(String messgae) {
        // The message is forwarded unchanged, and the progress dialog is left open.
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
    public void loadOptShopAd(List data, String messgae) {
        // data is a raw List, so its element types are not checked here and reach the view as
        // given.
        DialogHelper.getInstance().close();
        mView.loadAdListData(data, messgae);
    }

    @Override
    public void loadOptShop(OptListBean data, String messgae) {
        // The whole OptListBean is forwarded to the view's loadListData.
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }

    @Override
    public void loadSuccessGoodsList(List data, String messgae) {
        // Goods results arrive as a raw List and go unchanged to loadSuccessGoodsListComplete.
        DialogHelper.getInstance().close();
        mView.loadSuccessGoodsListComplete(data, messgae);
    }
}
