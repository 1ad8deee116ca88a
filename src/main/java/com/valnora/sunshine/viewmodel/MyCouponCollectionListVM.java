/*
 * Loads the user's coupon list. getList sends the user id as JSON to the model, with this object
 * as the listener. loadSuccess casts the result to MyCouponCollectionListBean, closes the shared
 * progress dialog and hands the result to the view. Failure callbacks forward the message and
 * leave the dialog open. loadStart reports loadType, which getList sets to 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyCouponCollectionListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IMyCouponCollectionModel;
import com.valnora.sunshine.model.MyCouponCollectionModelImpl;
import com.valnora.sunshine.view.IMyCouponCollectionListView;

/**
 * 我的优惠券：未使用
 */
public class MyCouponCollectionListVM implements BaseLoadListener {
    private static final String TAG = "MyCouponCollectionListVM";
    private Context mContext;
    //1.接口定义
    private IMyCouponCollectionModel mMl;
    //2.界面预留接口
    private IMyCouponCollectionListView mView;

    private int loadType;

    public MyCouponCollectionListVM(Context context, IMyCouponCollectionListView view) {
        this.mContext = context;
        mMl = new MyCouponCollectionModelImpl();
        this.mView = view;
    }

    public void getList(String user_id) throws HttpException {
        loadType = 0;
        // Only user_id is sent. No page or filter key is included, so the whole list comes back in
        // one request.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getList(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
        // The dialog is closed before the cast. A result of any other type throws
        // ClassCastException with the dialog already gone.
        DialogHelper.getInstance().close();
        mView.loadListData((MyCouponCollectionListBean) data, messgae);
    }

    @Override
    public void loadFailure(String messgae) {
        // The message passes through unchanged, and the progress dialog is not closed here.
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
