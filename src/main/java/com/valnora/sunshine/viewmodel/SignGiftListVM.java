/*
 * Fetches one page of the sign gift list. getList sends the user id, the page value pn and a
 * status filter as JSON to a SignGiftListModelImpl. The model's callbacks return here and are
 * passed on to the ISignGiftListView.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.SignGiftListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.ISignGiftListModel;
import com.valnora.sunshine.model.SignGiftListModelImpl;
import com.valnora.sunshine.view.ISignGiftListView;

public class SignGiftListVM implements BaseLoadListener {

    private Context mContext;
    private int loadType;
    private ISignGiftListModel mMl;
    private ISignGiftListView mView;

    private static final String TAG = "SignGiftListVM";

    public SignGiftListVM(Context context, ISignGiftListView view) {
        this.mContext = context;
        mMl = new SignGiftListModelImpl();
        mView = view;
    }

    public void getList(String user_id, String pn, String status) throws HttpException {
        // Set to 0 before the request; loadStart passes it on to the view.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("pn", pn);
        paramObj.put("status", status);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getListData(param, this);
    }


    @Override
    public void loadSuccess(Object data, String msg) {
        // Closes the shared DialogHelper instance first, then casts data to SignGiftListBean. A
        // null data object reaches the view as null, while any other type throws
        // ClassCastException before the view is called.
        DialogHelper.getInstance().close();
        mView.loadListData((SignGiftListBean) data, msg);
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
}
