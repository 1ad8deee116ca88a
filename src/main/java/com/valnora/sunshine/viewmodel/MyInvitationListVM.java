/*
 * Loads the invitation list. getList sends the user id as JSON to the model, with this object as
 * the listener. loadSuccess casts the result to MyInvitationListBean, closes the shared progress
 * dialog and hands the result to the view. Failure callbacks forward the message and leave the
 * dialog open. loadStart reports loadType, set to 0 by getList.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyInvitationListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IMyInvitationModel;
import com.valnora.sunshine.model.MyInvitationModelImpl;
import com.valnora.sunshine.view.IMyInvitationView;

/**
 * 我的邀请列表
 */
public class MyInvitationListVM implements BaseLoadListener {
    private static final String TAG = "MyInvitationListVM";
    private Context mContext;
    //1.接口定义
    private IMyInvitationModel mMl;
    //2.界面预留接口
    private IMyInvitationView mView;

    private int loadType;

    public MyInvitationListVM(Context context, IMyInvitationView view) {
        this.mContext = context;
        mMl = new MyInvitationModelImpl();
        this.mView = view;
    }

    public void getList(String user_id) throws HttpException {
        loadType = 0;
        // Only user_id is sent, with no paging key, so the whole list comes in one request.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        // The cast requires a MyInvitationListBean. Any other type throws ClassCastException after
        // the dialog is closed.
        mView.loadListData((MyInvitationListBean) data, messgae);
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
