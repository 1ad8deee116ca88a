/*
 * Drives a group-buying order detail screen with three requests: order info and Wuliu data keyed
 * by order_id, and the Tuan face list keyed by tuan_id. Each is sent with user_id as a JSON string
 * to IGroupBuyingOrderDetailsModel, with this VM as listener. The typed callbacks close the shared
 * DialogHelper dialog and hand the result to the view, while the failure callbacks only forward
 * the message. Every request resets loadType to 0, and that is the value loadStart reports.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.GroupBuyingOrderDetailsLoadListener;
import com.valnora.sunshine.model.GroupBuyingOrderDetailsModelImpl;
import com.valnora.sunshine.model.IGroupBuyingOrderDetailsModel;
import com.valnora.sunshine.view.IGroupBuyingOrderDetailsView;

public class GroupBuyingOrderDetailsVM implements GroupBuyingOrderDetailsLoadListener {
    private static final String TAG = "GroupBuyingOrderDetailsVM";
    private Context mContext;
    //1.接口定义
    private IGroupBuyingOrderDetailsModel mMl;
    //2.界面预留接口
    private IGroupBuyingOrderDetailsView mView;

    private int loadType;

    public GroupBuyingOrderDetailsVM(Context context, IGroupBuyingOrderDetailsView view) {
        this.mContext = context;
        mMl = new GroupBuyingOrderDetailsModelImpl();
        this.mView = view;
    }

    public void getInfoData(String user_id, String order_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("order_id", order_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getInfoData(result, this);
    }

    /**
     * The body matches getInfoData exactly; only the model method it calls differs.
     */
    public void getInfoWuliuData(String user_id, String order_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("order_id", order_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getWuliuData(result, this);
    }

    /**
     * Its callback, loadTuanFaceData, carries the same face-list bean type that the goods detail
     * screen uses.
     */
    public void getTuanFaceListData(String user_id, String tuan_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("tuan_id", tuan_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getTuanFace(result, this);
    }

    /**
     * Empty: results reach the view only through the typed callbacks.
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
    public void loadInfoData(GroupBuyingOrderDetailsBean data, String messgae) {
        // The dialog is closed first and the data forwarded after, so the view's handler runs with
        // the loading dialog dismissed.
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, messgae);
    }

    @Override
    public void loadWuliuData(String data, String messgae) {
        // Wuliu data arrives as a plain String, not a bean, and goes to the view unchanged through
        // loadInfoWuliuData.
        DialogHelper.getInstance().close();
        mView.loadInfoWuliuData(data, messgae);
    }

    @Override
    public void loadTuanFaceData(GroupBuyingGoodsDetailsFaceListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadTuanFaceData(data, messgae);
    }
}
