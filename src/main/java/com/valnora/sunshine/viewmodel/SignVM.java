/*
 * Backs a sign-in screen with two requests for the same user id. getInfoData asks the
 * SignModelImpl for the sign-in info, and getSignEdData asks for the signed records; each sends a
 * JSON string and registers this object as the listener. The matching typed callbacks,
 * loadInfoData and loadSignedData, close the shared DialogHelper instance and forward the bean and
 * message to the ISignView. Failures and loadStart go to the view unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignedBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.SignLoadListener;
import com.valnora.sunshine.model.ISignModel;
import com.valnora.sunshine.model.SignModelImpl;
import com.valnora.sunshine.view.ISignView;

/**
 * 签到
 */
public class SignVM implements SignLoadListener {

    private Context mContext;
    private int loadType;
    private ISignModel mMl;
    private ISignView mView;

    private static final String TAG = "SignVM";

    public SignVM(Context context, ISignView view) {
        this.mContext = context;
        mMl = new SignModelImpl();
        mView = view;
    }

    /**
     * 加载签到信息数据
     *
     * @param user_id
     * @throws HttpException
     */
    public void getInfoData(String user_id) throws HttpException {
        // Both requests set loadType to 0, so loadStart reports the same type, 0, for either
        // request.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getInfoData(param, this);

    }

    /**
     * 加载签到列表数据
     *
     * @param user_id
     * @throws HttpException
     */
    public void getSignEdData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getSignedData(param, this);

    }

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

    @Override
    public void loadInfoData(SignBean data, String msg) {
        // The close comes before forwarding, so the view is called after the DialogHelper close,
        // here and in loadSignedData.
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, msg);
    }

    @Override
    public void loadSignedData(SignedBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadSignedData(data, msg);
    }

}
