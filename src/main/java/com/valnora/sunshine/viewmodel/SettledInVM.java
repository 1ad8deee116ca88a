/*
 * Drives a settle-in flow built on a picker. getZhenListData fetches the entries for an area id,
 * getCunListData fetches the entries for a region id (the town id, per its doc), and submitData
 * sends the user id with the chosen cun id and name. Each request becomes a JSON string passed to
 * one SettledInModelImpl with this object as the listener, so all three share the loadType field
 * and the same view. Results come back through the typed callbacks, which close the shared
 * DialogHelper instance before passing data and message to the ISettledInView.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.SettledInListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.SettledInLoadListener;
import com.valnora.sunshine.model.ISettledInModel;
import com.valnora.sunshine.model.SettledInModelImpl;
import com.valnora.sunshine.view.ISettledInView;

/**
 * 入驻
 */
public class SettledInVM implements SettledInLoadListener {

    private Context mContext;
    private int loadType;
    private ISettledInModel mMl;
    private ISettledInView mView;

    private static final String TAG = "SettledInVM";

    public SettledInVM(Context context, ISettledInView view) {
        this.mContext = context;
        mMl = new SettledInModelImpl();
        mView = view;
    }

    /**
     * 获取村信息
     *
     * @param region_id 镇id
     * @throws HttpException
     */
    public void getCunListData(String region_id) throws HttpException {
        // All three requests set loadType to 0, so loadStart always reports 0 to the view,
        // whichever request is running.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("region_id", region_id);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getCunListData(param, this);
    }

    /**
     * 获取镇信息
     *
     * @param area_id 区/县ID
     * @throws HttpException
     */
    public void getZhenListData(String area_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("area_id", area_id);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getZhenListData(param, this);
    }

    /**
     * 提交入驻
     *
     * @param user_id
     * @param cun_id
     * @param cun_name
     */
    public void submitData(String user_id, String cun_id, String cun_name) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("cun_id", cun_id);
        paramObj.put("cun_name", cun_name);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getSubmitData(param, this);
    }


    @Override
    public void loadSuccess(Object data, String msg) {

    }

    @Override
    public void loadFailure(String msg) {
        // The failure paths do not call DialogHelper close; only the three typed callbacks below
        // do.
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
    public void loadCunData(SettledInListBean data, String msg) {
        // The DialogHelper close runs before the view is told, so the view's handler runs after
        // it. The other two typed callbacks keep the same order.
        DialogHelper.getInstance().close();
        mView.loadCunDataComplete(data, msg);
    }

    @Override
    public void loadZhenData(SettledInListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadZhenDataComplete(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        DialogHelper.getInstance().close();
        mView.loadSubmitDataComplete(msg);
    }
}
