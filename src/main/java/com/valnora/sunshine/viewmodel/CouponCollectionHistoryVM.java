/*
 * Fetches one user's past coupons for the view: getList puts the user id into a JSON object,
 * serializes it and passes it with this listener to a CouponCollectionHistoryModelImpl. A
 * successful answer closes the shared DialogHelper dialog and reaches the view as a
 * MyCouponCollectionHistoryListBean. Failure messages and the start signal go to the view
 * unchanged, and loadComplete does nothing.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.CouponCollectionHistoryModelImpl;
import com.valnora.sunshine.model.ICouponCollectionHistoryModel;
import com.valnora.sunshine.view.ICouponCollectionHistoryView;

/**
 * 我的优惠券：已使用、已过期
 */
public class CouponCollectionHistoryVM implements BaseLoadListener {
    private static final String TAG = "CouponCollectionHistoryVM";
    private Context mContext;
    //1.接口定义
    private ICouponCollectionHistoryModel mMl;
    //2.界面预留接口
    private ICouponCollectionHistoryView mView;

    /**
     * Stays 0: getList, the only writer, assigns 0, so loadStart always tells the view 0.
     */
    private int loadType;

    public CouponCollectionHistoryVM(Context context, ICouponCollectionHistoryView view) {
        this.mContext = context;
        mMl = new CouponCollectionHistoryModelImpl();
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
     * The cast requires data to be a MyCouponCollectionHistoryListBean or null.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData((MyCouponCollectionHistoryListBean) data, messgae);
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
}
