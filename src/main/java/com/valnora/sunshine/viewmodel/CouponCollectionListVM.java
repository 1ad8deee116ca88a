/*
 * Backs a coupon screen that lists coupons and claims one. getList and getSubmit each serialize a
 * small JSON object and pass it to a CouponCollectionModelImpl with this object as listener.
 * Answers arrive through loadListData and loadSubmitData, which close the shared DialogHelper
 * dialog before forwarding to the ICouponCollectionListView. Failures and the start signal are
 * forwarded as they are.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.CouponCollectionListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.CouponCollectionListLoadListener;
import com.valnora.sunshine.model.CouponCollectionModelImpl;
import com.valnora.sunshine.model.ICouponCollectionModel;
import com.valnora.sunshine.view.ICouponCollectionListView;

/**
 * 领券中心：列表、领取
 */
public class CouponCollectionListVM implements CouponCollectionListLoadListener {
    private static final String TAG = "CouponCollectionListVM";
    private Context mContext;
    private ICouponCollectionModel mMl;
    private ICouponCollectionListView mView;
    /**
     * Both request methods set this to 0 and nothing else writes it, so the view always receives 0
     * from loadStart.
     */
    private int loadType;

    public CouponCollectionListVM(Context context, ICouponCollectionListView view) {
        this.mContext = context;
        mMl = new CouponCollectionModelImpl();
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
     * For example getSubmit("7", "12") sends user_id 7 and coupon_id 12.
     */
    public void getSubmit(String user_id, String coupon_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("coupon_id", coupon_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getSubmitData(result, this);
    }

    /**
     * Empty, so nothing routed here reaches the view.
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
    public void loadListData(CouponCollectionListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }

    /**
     * A claim answers with a message only, no bean, and the view gets just that message.
     */
    @Override
    public void loadSubmitData(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadSubmitData(messgae);
    }
}
