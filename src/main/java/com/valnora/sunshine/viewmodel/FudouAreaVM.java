/*
 * Loads two things for one user, an info record and a list, by serializing a JSON object and
 * passing it with this listener to a FudouAreaModelImpl. The answers come back through
 * loadInfoData and loadListData, which close the shared DialogHelper dialog before forwarding the
 * beans to the IFudouAreaView. Failures and the start signal pass straight through, while
 * loadSuccess and loadComplete are empty.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouShopListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.FudouAreaLoadListener;
import com.valnora.sunshine.model.FudouAreaModelImpl;
import com.valnora.sunshine.model.IFudouAreaModel;
import com.valnora.sunshine.view.IFudouAreaView;

/**
 * 福豆专区：我的福豆、兑换商品列表
 */
public class FudouAreaVM implements FudouAreaLoadListener {
    private static final String TAG = "FudouAreaVM";
    private Context mContext;
    private IFudouAreaModel mMl;
    private IFudouAreaView mView;
    /**
     * Always 0, since both request methods assign 0 and nothing else does.
     */
    private int loadType;

    public FudouAreaVM(Context context, IFudouAreaView view) {
        this.mContext = context;
        mMl = new FudouAreaModelImpl();
        this.mView = view;
    }

    public void getInfoData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getInfoData(result, this);
    }

    /**
     * p is sent as given, unchecked, under key p; getList("7", "2") sends user_id 7 and p 2.
     */
    public void getList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    /**
     * Empty, so nothing delivered here reaches the view.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {

    }

    @Override
    public void loadFailure(String messgae) {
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
    public void loadListData(FudouShopListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }

    @Override
    public void loadInfoData(FudouAreaInfoBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, messgae);
    }
}
