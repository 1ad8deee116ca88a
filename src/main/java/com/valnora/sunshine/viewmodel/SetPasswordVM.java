/*
 * Connects a set-password screen to its model. getSetPasswordData packs a user id and password
 * into a JSON string and hands it to a new SetPasswordModelImpl, with this object as the listener.
 * The model's callbacks come back here and are passed on to the IBaseView given at construction.
 * On success only the message is forwarded, and loadStart reports the load type set just before
 * the request.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.ISetPasswordModel;
import com.valnora.sunshine.model.SetPasswordModelImpl;

/**
 * 设置密码
 */
public class SetPasswordVM implements BaseLoadListener {

    private Context mContext;
    private int loadType;
    private ISetPasswordModel mSetPasswordModel;
    private IBaseView mView;

    private static final String TAG = "SetPasswordVM";

    public SetPasswordVM(Context context, IBaseView view) {
        this.mContext = context;
        mSetPasswordModel = new SetPasswordModelImpl();
        mView = view;
    }

    /**
     * 设置密码 提交
     *
     * @param user_id
     * @param password
     * @throws HttpException
     */
    public void getSetPasswordData(
            String user_id,
            String password) throws HttpException {
        // Set before each request so that loadStart, when the model calls it, reports type 0 to
        // the view.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("password", password);
        String param = JsonMananger.beanToJson(paramObj);
        mSetPasswordModel.submitData(param, this);
    }

    @Override
    public void loadSuccess(Object data, String msg) {
        // The returned data object is dropped; the view receives only the message.
        mView.loadComplete(msg);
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
