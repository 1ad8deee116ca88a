/*
 * Loads the residents section of a village page without paging. The request method sends user_id
 * and the village id, serialised with JsonMananger.beanToJson, to the same model type the paged
 * screen uses, but through getVillageLocalResidentsData. As a raw BaseLoadListener, it gets an
 * Object in loadSuccess and casts it before passing it on.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IVillageLocalResidentsModel;
import com.valnora.sunshine.model.VillageLocalResidentsModelImpl;
import com.valnora.sunshine.view.IVillageLocalResidentsView;

/**
 * 本地村民：最新加入部分
 */
public class VillageLocalResidentsVM implements BaseLoadListener {
    private static final String TAG = "VillageLocalResidentsVM";
    private Context mContext;
    //1.接口定义
    private IVillageLocalResidentsModel mMl;
    //2.界面预留接口
    private IVillageLocalResidentsView mView;

    /**
     * Only ever 0: set by the request method and passed on by loadStart.
     */
    private int loadType;

    public VillageLocalResidentsVM(Context context, IVillageLocalResidentsView view) {
        this.mContext = context;
        mMl = new VillageLocalResidentsModelImpl();
        this.mView = view;
    }

    public void getVillageLocalResidentsData(String user_id, String s_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        // s_id goes out as "cun_id", and no "p" key is sent.
        jsonObject.put("cun_id", s_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getVillageLocalResidentsData(result, this);
    }

    /**
     * Closes the dialog, then casts. A null passes the cast, but a wrong type throws
     * ClassCastException before the view is called.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadLoaclResidentsComplete((VillageLocalResidentsBean) data, messgae);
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
