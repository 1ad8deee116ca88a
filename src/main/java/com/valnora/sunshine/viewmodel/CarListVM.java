/*
 * Drives the shopping-cart screen. Each action turns a user id, plus a cart id and quantity for
 * edits, into a JSON request string. It hands that string to a CarListModelImpl it creates itself,
 * naming this object as the listener. Results reach the ICarListView only through the typed
 * callbacks loadListData, loadAddNumData and loadDelData, each of which closes the shared
 * DialogHelper dialog before forwarding. Failure messages and the start signal pass straight to
 * the view, while the generic loadSuccess and loadComplete do nothing.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.CarListLoadListener;
import com.valnora.sunshine.model.CarListModelImpl;
import com.valnora.sunshine.model.ICarListModel;
import com.valnora.sunshine.view.ICarListView;

/**
 * 购物车：列表、修改数量、删除
 */
public class CarListVM implements CarListLoadListener {
    private static final String TAG = "CarListVM";
    private Context mContext;
    //1.接口定义
    private ICarListModel mMl;
    //2.界面预留接口
    private ICarListView mView;

    /**
     * Every request method sets this to 0 and nothing else writes it, so loadStart always reports
     * 0 to the view.
     */
    private int loadType;

    public CarListVM(Context context, ICarListView view) {
        this.mContext = context;
        mMl = new CarListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    /**
     * Example: getAddNumData("7", "31", "2") sends a three-key object with user_id 7, cart_id 31
     * and num 2, all as strings.
     */
    public void getAddNumData(String user_id, String cart_id, String num) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cart_id", cart_id);
        jsonObject.put("num", num);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getAddNumData(result, this);
    }

    public void getDelData(String user_id, String cart_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cart_id", cart_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getDelData(result, this);
    }

    /**
     * Does nothing, so any data arriving here never reaches the view.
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
    public void loadListData(CarListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }

    @Override
    public void loadAddNumData(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadAddNumData(messgae);
    }

    @Override
    public void loadDelData(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadDelData(messgae);
    }
}
