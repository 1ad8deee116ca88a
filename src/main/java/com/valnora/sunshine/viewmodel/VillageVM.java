/*
 * Loads the user's own village details and three paged lists for a village, and passes the results
 * to the village view. Each request builds a JSON body and hands it to the village model, with
 * this object as the listener. Success callbacks close the shared DialogHelper dialog, then call
 * the matching view method. loadFailureGotoCunAddrs is a separate failure route that also closes
 * the dialog and goes to its own view method.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.VillageListLoadListener;
import com.valnora.sunshine.model.IVillageModel;
import com.valnora.sunshine.model.VillageModelImpl;
import com.valnora.sunshine.view.IVillageView;

/**
 * 我的村庄：详情、村内事、乡愁录、他村
 */
public class VillageVM implements VillageListLoadListener {
    private static final String TAG = "VillageVM";
    private Context mContext;
    //1.接口定义
    private IVillageModel mMl;
    //2.界面预留接口
    private IVillageView mView;

    /**
     * Sent to the view by loadStart. Every request resets it to 0.
     */
    private int loadType;

    public VillageVM(Context context, IVillageView view) {
        this.mContext = context;
        mMl = new VillageModelImpl();
        this.mView = view;
    }

    /**
     * Needs only user_id. The details come back through loadSuccessMyVillageDetails.
     */
    public void getMyVillageDetailsData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getMyVillageDetailsData(result, this);
    }

    /**
     * The s_id argument is sent under key "cun_id", with the page under "p".
     */
    public void getVillageThingListData(String user_id, String s_id, String page) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", s_id);
        jsonObject.put("p", page);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getVillageThingListData(result, this);
    }

    /**
     * Same keys as the thing list plus type "2". That field is the only difference from the other
     * two list bodies. Its result is also a VillageListBean, delivered to
     * loadSuccessVillageCharacterList.
     */
    public void getVillageCharacterListData(String user_id, String s_id, String page) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", s_id);
        jsonObject.put("p", page);
        jsonObject.put("type", "2");
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getVillageCharacterListData(result, this);
    }

    /**
     * Same keys as the thing list. The result comes back as a VillageOtherListBean.
     */
    public void getVillageOtherListData(String user_id, String s_id, String page) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", s_id);
        jsonObject.put("p", page);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getVillageOtherListData(result, this);
    }

    /**
     * Empty. The typed callbacks carry the results.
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

    /**
     * The closing of the dialog comes before the view update in each success callback here.
     */
    @Override
    public void loadSuccessVillageList(VillageListBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadVillageListComplete(loadData);
    }

    @Override
    public void loadSuccessVillageCharacterList(VillageListBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadVillageCharacterListComplete(loadData);
    }

    @Override
    public void loadSuccessVillageOtherList(VillageOtherListBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadVillageOtherListComplete(loadData);
    }

    @Override
    public void loadSuccessMyVillageDetails(MyVillageDetailsBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadMyVillageDetailsComplete(loadData);
    }

    /**
     * Unlike loadFailure, this failure path closes the loading dialog and gives the message to
     * loadGotoCunAddrsComplete instead of the generic failure handler.
     */
    @Override
    public void loadFailureGotoCunAddrs(String msg) {
        DialogHelper.getInstance().close();
        mView.loadGotoCunAddrsComplete(msg);
    }
}
