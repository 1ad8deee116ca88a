/*
 * Drives the order list and its actions. getList fetches orders by status, while getOrderCancel,
 * getOrderSure and getOrderApplyBack each act on one order id. Each method builds a JSON object
 * that includes the user id, serializes it, and passes it to the model with this object as the
 * listener. Four typed callbacks close the shared progress dialog and forward to the view methods
 * of the same names. loadSuccess is empty. Every request sets loadType to 0, which loadStart
 * reports.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.OrderListLoadListener;
import com.valnora.sunshine.model.IOrderListModel;
import com.valnora.sunshine.model.OrderListModelImpl;
import com.valnora.sunshine.view.IOrderListView;

import java.util.List;

/**
 * 订单：列表、取消、确认收货、申请退款
 */
public class OrderListVM implements OrderListLoadListener {
    private static final String TAG = "OrderListVM";
    private Context mContext;
    //1.接口定义
    private IOrderListModel mMl;
    //2.界面预留接口
    private IOrderListView mView;

    private int loadType;

    public OrderListVM(Context context, IOrderListView view) {
        this.mContext = context;
        mMl = new OrderListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id, String status, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        // status and p are sent as strings exactly as given, under keys of the same names.
        jsonObject.put("status", status);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    /**
     * The three order actions send the same two keys, user_id and order_id. They differ only in
     * which model method is called.
     */
    public void getOrderCancel(String user_id, String order_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("order_id", order_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getOrderCancelData(result, this);
    }

    public void getOrderSure(String user_id, String order_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("order_id", order_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getOrderSureData(result, this);
    }

    public void getOrderApplyBack(String user_id, String order_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("order_id", order_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getOrderApplyBackData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
    }

    @Override
    public void loadFailure(String messgae) {
        // Failure messages pass through unchanged, and the progress dialog is not closed here.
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
    public void loadListData(List data, String msg) {
        // The list arrives as a raw List, so its element types are not checked before it reaches
        // the view.
        DialogHelper.getInstance().close();
        mView.loadListData(data, msg);
    }

    @Override
    public void loadOrderApplyBackData(String msg) {
        // Action callbacks carry only a message. This class does not reload the list after a
        // cancel, confirmation or refund request.
        DialogHelper.getInstance().close();
        mView.loadOrderApplyBackData(msg);
    }

    @Override
    public void loadOrderSureData(String msg) {
        DialogHelper.getInstance().close();
        // The confirmation message is forwarded after the dialog closes, in the same order as the
        // other action callbacks.
        mView.loadOrderSureData(msg);
    }

    @Override
    public void loadOrderCancelData(String msg) {
        DialogHelper.getInstance().close();
        // The cancel result goes to the view as a message only, with no updated order data.
        mView.loadOrderCancelData(msg);
    }
}
