/*
 * Loads a page of a user's withdrawal records. getList builds a JSON body from user_id and page
 * "p" and passes it to the model, with this object as the listener. Start and failure events go
 * straight to the view. A successful load closes the shared DialogHelper dialog, then delivers the
 * WithdrawalRecordListBean and message.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.WithdrawalRecordListLoadListener;
import com.valnora.sunshine.model.IWithdrawalRecordListModel;
import com.valnora.sunshine.model.WithdrawalRecordListModelImpl;
import com.valnora.sunshine.view.IWithdrawalRecordListView;

/**
 * 提现记录列表
 */
public class WithdrawalRecordListVM implements WithdrawalRecordListLoadListener {
    private static final String TAG = "WithdrawalRecordListVM";
    private Context mContext;
    private IWithdrawalRecordListModel mMl;
    private IWithdrawalRecordListView mView;
    /**
     * Reported through loadStart. getList sets it to 0 before every call.
     */
    private int loadType;

    public WithdrawalRecordListVM(Context context, IWithdrawalRecordListView view) {
        this.mContext = context;
        mMl = new WithdrawalRecordListModelImpl();
        this.mView = view;
    }

    /**
     * Both values are sent as the given strings, for example user_id and "2" for the second page.
     */
    public void getList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("p", p);
        String result = JsonMananger.beanToJson(obj);
        mMl.getListData(result, this);
    }

    /**
     * Left empty. Records come through loadListData.
     */
    @Override
    public void loadSuccess(Object data, String msg) {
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

    /**
     * The loading dialog is closed before the view receives the list.
     */
    @Override
    public void loadListData(WithdrawalRecordListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, msg);
    }
}
