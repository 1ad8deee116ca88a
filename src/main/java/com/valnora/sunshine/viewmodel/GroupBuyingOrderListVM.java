/*
 * Serves a group-buying order list. getList asks for page p filtered by status, and getOrderSure
 * sends a single order_id. Both build a JSON string with user_id and pass it to
 * IGroupBuyingOrderListModel with this VM as listener. The typed callbacks close the shared
 * DialogHelper dialog and forward to the view, while failures only forward the message.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.GroupBuyingOrderListLoadListener;
import com.valnora.sunshine.model.GroupBuyingOrderListModelImpl;
import com.valnora.sunshine.model.IGroupBuyingOrderListModel;
import com.valnora.sunshine.view.IGroupBuyingOrderListView;

public class GroupBuyingOrderListVM implements GroupBuyingOrderListLoadListener {
    private static final String TAG = "OrderListVM";
    private Context mContext;
    //1.接口定义
    private IGroupBuyingOrderListModel mMl;
    //2.界面预留接口
    private IGroupBuyingOrderListView mView;

    /**
     * Stays 0 because both request methods set it to 0, so loadStart cannot tell a list load from
     * an order_id request.
     */
    private int loadType;

    public GroupBuyingOrderListVM(Context context, IGroupBuyingOrderListView view) {
        this.mContext = context;
        mMl = new GroupBuyingOrderListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id, String status, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        // status and p are strings passed through as given; no defaults are filled in for null or
        // empty values.
        jsonObject.put("status", status);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    public void getOrderSure(String user_id, String order_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("order_id", order_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getOrderSureData(result, this);
    }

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
    public void loadListData(GroupBuyingOrderListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }

    @Override
    public void loadOrderSureData(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadOrderSureData(messgae);
    }
}
