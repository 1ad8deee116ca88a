/*
 * Fetches the profit details for one user. getInfo sends only user_id: it builds and serialises
 * the JSON request and hands it to the model's getInfoData with this object as the listener.
 * loadInfoData later closes the DialogHelper dialog and gives the bean to the view, while failure
 * and start callbacks pass through unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PreferredStoreProfitDetailsBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.PreferredStoreProfitDetailsLoadListener;
import com.valnora.sunshine.model.IPreferredStoreProfitDetialsModel;
import com.valnora.sunshine.model.PreferredStoreProfitDetailsModelImpl;
import com.valnora.sunshine.view.IPreferredStroeProfitDetailsView;

public class PreferredStoreProfitDetailsVM implements PreferredStoreProfitDetailsLoadListener {

    private static final String TAG = "PreferredStoreVM";

    private IPreferredStoreProfitDetialsModel mMl;
    private IPreferredStroeProfitDetailsView mView;
    private Context mContext;

    private int loadType;

    public PreferredStoreProfitDetailsVM(Context context, IPreferredStroeProfitDetailsView view) {
        this.mContext = context;
        mMl = new PreferredStoreProfitDetailsModelImpl();
        this.mView = view;
    }

    //加载数据
    public void getInfo(String user_id) throws HttpException {
        // Only one request type exists here, so loadStart always reports 0 to the view.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);

        String result = JsonMananger.beanToJson(obj);

        // Any HttpException from the serialisation or from the model call is not caught here and
        // reaches the caller.
        mMl.getInfoData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // Unlike loadInfoData, this path leaves the DialogHelper dialog alone.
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
    public void loadInfoData(PreferredStoreProfitDetailsBean data, String message) {
        // The close happens first, so the view receives the details after the dialog has been told
        // to close.
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, message);
    }
}
