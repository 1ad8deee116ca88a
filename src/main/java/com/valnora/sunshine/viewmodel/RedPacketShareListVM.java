/*
 * Backs the red-packet share list screen. getUserInfo loads the user's summary and getListData
 * loads one page of entries. Each builds and serialises a JSON request and calls the model with
 * this object as the listener. The info and list callbacks close the DialogHelper dialog before
 * forwarding. loadSuccess here passes its message to the view's loadComplete, which none of the
 * other view-models in this package do.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.MyRedPacketShareListInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.RedPacketShareListLoadListener;
import com.valnora.sunshine.model.IRedPacketShareListModel;
import com.valnora.sunshine.model.RedPacketShareListModelImpl;
import com.valnora.sunshine.view.IRedPacketShareListView;

public class RedPacketShareListVM implements RedPacketShareListLoadListener {

    private static final String TAG = "RedPacketShareListVM";

    private IRedPacketShareListModel mModel;
    private IRedPacketShareListView mView;
    private Context mContext;

    private int loadType;

    public RedPacketShareListVM(Context context, IRedPacketShareListView view) {
        this.mContext = context;
        mModel = new RedPacketShareListModelImpl();
        this.mView = view;
    }

    //加载用户信息数据
    public void getUserInfo(String userId) throws HttpException {
        // Each request sets 0, so the view's loadStart gets 0 for both the info and the list load.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", userId);

        String result = JsonMananger.beanToJson(obj);

        mModel.loadUserInfoData(result, this);
    }

    //加载列表数据
    public void getListData(String userId, String page) throws HttpException {
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", userId);
        // The page string is sent under p, for example "1" for the first page the caller asks for.
        obj.put("p", page);

        String result = JsonMananger.beanToJson(obj);

        mModel.loadListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {
        // Only the message reaches the view; the data argument is dropped and no dialog close is
        // called.
        mView.loadComplete(message);
    }

    @Override
    public void loadFailure(String message) {
        // Failures leave the dialog alone and forward the message.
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
    public void loadUserInfoData(MyRedPacketShareListInfoBean data, String message) {
        DialogHelper.getInstance().close();
        // The user summary is handed over after the dialog close, separately from the list.
        mView.loadUserInfoData(data, message);
    }

    @Override
    public void loadListData(MyRedPacketShareListListBean data, String message) {
        DialogHelper.getInstance().close();
        // Each page of entries arrives here and is passed to the view after the dialog close.
        mView.loadListData(data, message);
    }
}
