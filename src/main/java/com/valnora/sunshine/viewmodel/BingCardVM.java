/*
 * Drives a bank-card binding form with three requests: the user's current card info, the list of
 * account cities, and the submission. Each request sets loadType to 0 and builds a fastjson
 * JSONObject, which is empty for the city list. It serializes the object with
 * JsonMananger.beanToJson and calls BingCardModelImpl with this object as listener. Success
 * callbacks close the DialogHelper dialog and send info, city and submit results to separate view
 * methods. Failures and start events go through unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BingCardCityBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.BingCardLoadListener;
import com.valnora.sunshine.model.BingCardModelImpl;
import com.valnora.sunshine.model.IBingCardModel;
import com.valnora.sunshine.view.IBingCardView;

/**
 * 绑卡：银行卡信息、开户城市、提交
 */
public class BingCardVM implements BingCardLoadListener {
    private static final String TAG = "BingCardVM";
    private Context mContext;
    //1.接口定义
    private IBingCardModel mMl;
    //2.界面预留接口
    private IBingCardView mView;

    /**
     * Passed to the view in loadStart. All three requests reset it to 0.
     */
    private int loadType;

    public BingCardVM(Context context, IBingCardView view) {
        this.mContext = context;
        mMl = new BingCardModelImpl();
        this.mView = view;
    }

    /**
     * Only user_id is sent. The card info returns through loadInfoData.
     */
    public void getInfo(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getInfoData(result, this);
    }

    /**
     * The city list needs no fields, so the body is an empty JSON object.
     */
    public void getCityList() throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getCityListData(result, this);
    }

    /**
     * All five values, city_id included, are sent as strings under keys of the same names. Nothing
     * is validated or trimmed here, so each value reaches the model exactly as given.
     */
    public void submitData(String user_id, String bank_realname, String bank_num, String bank_name, String city_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("bank_realname", bank_realname);
        jsonObject.put("bank_num", bank_num);
        jsonObject.put("bank_name", bank_name);
        jsonObject.put("city_id", city_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.submitData(result, this);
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
    public void loadCityListData(BingCardCityBean data, String msg) {
        // Closes the shared dialog, then hands the city bean to the view.
        DialogHelper.getInstance().close();
        mView.loadCityListData(data, msg);
    }

    @Override
    public void loadInfoData(BingCardBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadInfoData(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        DialogHelper.getInstance().close();
        // A successful submission carries only a message.
        mView.loadSubmitData(msg);
    }
}
