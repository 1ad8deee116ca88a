/*
 * Fetches an upload token for a logo image. getQiNiuToken serializes an empty JSON object and
 * passes it to the model, with this object as the listener. The model's callbacks are forwarded to
 * the view. A success result is cast to QiNiuBean and closes the shared progress dialog before it
 * reaches the view. The failure callbacks pass the message through and leave the dialog open.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.ILocalMerchantsApplyLogoModel;
import com.valnora.sunshine.model.LocalMerchantsApplyLogoModelImpl;
import com.valnora.sunshine.view.ILocalMerchantsApplyLogoView;

/**
 * 上传图片前取七牛 token
 */
public class LocalMerchantsApplyLogoVM implements BaseLoadListener {
    private static final String TAG = "LocalMerchantsApplyLogoVM";
    private Context mContext;
    private ILocalMerchantsApplyLogoModel mMl;
    private ILocalMerchantsApplyLogoView mView;
    /**
     * Every assignment here sets it to 0 before a request, and loadStart hands that value to the
     * view to say which load began.
     */
    private int loadType;

    public LocalMerchantsApplyLogoVM(Context context, ILocalMerchantsApplyLogoView view) {
        this.mContext = context;
        mMl = new LocalMerchantsApplyLogoModelImpl();
        this.mView = view;
    }

    public void getQiNiuToken() throws HttpException {
        loadType = 0;
        // The object gets no fields, so the request body carries no parameters.
        JSONObject obj = new JSONObject();
        String result = JsonMananger.beanToJson(obj);
        mMl.getQiNiuTokenData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String msg) {
        DialogHelper.getInstance().close();
        // The cast requires the model to deliver a QiNiuBean. Any other type throws
        // ClassCastException after the dialog has already been closed.
        mView.loadQiNiuTokenComplete((QiNiuBean) data, msg);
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
