/*
 * Loads the user's points list. getList sends the user id as JSON to the model, with this object
 * as the listener. loadSuccess casts the result to MyIntegralListBean, closes the shared progress
 * dialog and passes the result to the view's loadListComplete. Failure callbacks forward the
 * message without closing the dialog.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyIntegralListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IMyIntegralListModel;
import com.valnora.sunshine.model.MyIntegralListModelImpl;
import com.valnora.sunshine.view.IMyIntegralListView;

/**
 * 我的积分
 */
public class MyIntegralListVM implements BaseLoadListener {
    private static final String TAG = "MyIntegralListVM";
    private Context mContext;
    //1.接口定义
    private IMyIntegralListModel mMl;
    //2.界面预留接口
    private IMyIntegralListView mView;

    private int loadType;

    public MyIntegralListVM(Context context, IMyIntegralListView view) {
        this.mContext = context;
        mMl = new MyIntegralListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id) throws HttpException {
        loadType = 0;
        // Only user_id is sent, with no paging key, so the list arrives in one response.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        // The cast requires a MyIntegralListBean. Any other type throws ClassCastException after
        // the dialog has been closed.
        mView.loadListComplete((MyIntegralListBean) data, messgae);
    }

    @Override
    public void loadFailure(String messgae) {
        // The message is forwarded unchanged, and the dialog stays open.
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
}
