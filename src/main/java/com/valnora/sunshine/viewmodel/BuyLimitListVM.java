/*
 * Backs a limited-purchase list. getTimeListData loads the time list for a user, and getListData
 * loads one page p of goods for a given time_id. Both set loadType to 0, serialize a fastjson
 * JSONObject with JsonMananger.beanToJson and call BuyLimitListModelImpl with this object as
 * listener. The typed callbacks loadTimeListData and loadListData close the DialogHelper dialog
 * and forward their beans. Failure and start events go to the view directly.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.BuyLimitListLoadListener;
import com.valnora.sunshine.model.BuyLimitListModelImpl;
import com.valnora.sunshine.model.IBuyLimitListModel;
import com.valnora.sunshine.view.IBuyLimitListView;

public class BuyLimitListVM implements BuyLimitListLoadListener {
    private static final String TAG = "BuyLimitListVM";
    private Context mContext;
    //1.接口定义
    private IBuyLimitListModel mMl;
    //2.界面预留接口
    private IBuyLimitListView mView;

    /**
     * Passed to the view in loadStart. Both requests reset it to 0.
     */
    private int loadType;

    public BuyLimitListVM(Context context, IBuyLimitListView view) {
        this.mContext = context;
        mMl = new BuyLimitListModelImpl();
        this.mView = view;
    }

    /**
     * Only user_id is sent. The result returns as a BuyLimitTimeListBean.
     */
    public void getTimeListData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getTimeListData(result, this);
    }

    /**
     * Sends time_id and the page p with user_id, all as strings.
     */
    public void getListData(String user_id, String time_id, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("time_id", time_id);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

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
    public void loadTimeListData(BuyLimitTimeListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadTimeListData(data, messgae);
    }

    @Override
    public void loadListData(BuyLimitListBean data, String messgae) {
        // Closes the shared dialog before passing the page of goods to the view.
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }
}
