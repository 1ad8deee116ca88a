/*
 * Looks up a village head application for one user. getVillageHeadApplyQueryData sends the user id
 * as JSON to a VillageHeadApplyQueryModelImpl. The model reports back through the BaseLoadListener
 * methods here, which pass results to the IVillageHeadApplyQueryView.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageHeadApplyQueryBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IVillageHeadApplyQueryModel;
import com.valnora.sunshine.model.VillageHeadApplyQueryModelImpl;
import com.valnora.sunshine.view.IVillageHeadApplyQueryView;

/**
 * 村长申请 审核
 */
public class VillageHeadApplyQueryVM implements BaseLoadListener {

    private Context mContext;
    private int loadType;
    private IVillageHeadApplyQueryModel mMl;
    private IVillageHeadApplyQueryView mView;

    private static final String TAG = "VillageHeadApplyQueryVM";

    public VillageHeadApplyQueryVM(Context context, IVillageHeadApplyQueryView view) {
        this.mContext = context;
        mMl = new VillageHeadApplyQueryModelImpl();
        mView = view;
    }

    /**
     * 加载数据
     *
     * @param user_id
     */
    public void getVillageHeadApplyQueryData(String user_id) throws HttpException {
        // Set to 0 ahead of the model call, so loadStart reports 0.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.loadVillageHeadApplyCodeData(param, this);
    }


    @Override
    public void loadSuccess(Object data, String msg) {
        // Closes the shared DialogHelper instance, then casts data to VillageHeadApplyQueryBean. A
        // null passes through as null, any other type throws ClassCastException, and msg is not
        // forwarded.
        DialogHelper.getInstance().close();
        mView.loadVillageHeadApplyComplete((VillageHeadApplyQueryBean) data);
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
