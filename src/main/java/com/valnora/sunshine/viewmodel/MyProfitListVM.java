/*
 * Loads income records. getList sends user_id and p as JSON to the model, with this object as the
 * listener. loadSuccess closes the shared progress dialog and forwards the bean to the view. The
 * class implements BaseLoadListener with MyProfitListBean as its type argument, so loadSuccess
 * receives the bean already typed and needs no cast.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyProfitListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IMyProfitListModel;
import com.valnora.sunshine.model.MyProfitListModelImpl;
import com.valnora.sunshine.view.IMyProfitListView;

/**
 * 收益记录
 */
public class MyProfitListVM implements BaseLoadListener<MyProfitListBean> {
    private static final String TAG = "MyProfitListVM";
    private Context mContext;
    private IMyProfitListModel mMl;
    private IMyProfitListView mView;
    private int loadType;

    public MyProfitListVM(Context context, IMyProfitListView view) {
        this.mContext = context;
        mMl = new MyProfitListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        // p is sent as the caller's string under the key p, with no conversion.
        obj.put("p", p);
        String result = JsonMananger.beanToJson(obj);
        mMl.loadMyProfitListData(result, this);
    }

    @Override
    public void loadSuccess(MyProfitListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadMyProfitListComplete(data, msg);
    }

    @Override
    public void loadFailure(String msg) {
        // The message is forwarded unchanged, and the dialog stays open on failure.
        mView.loadFailure(msg);
    }

    @Override
    public void loadFailureDialog(String msg) {
        mView.loadFailureDialog(msg);
    }

    @Override
    public void loadStart() {
        // Reports loadType, which getList sets to 0 before each call.
        mView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {
    }
}
