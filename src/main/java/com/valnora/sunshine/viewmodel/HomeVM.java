/*
 * Loads the home list. getList sends user_id as a JSON string to IHomeModel with this VM as
 * listener. loadSuccess casts the result to HomeListBean, closes the shared DialogHelper dialog
 * and hands it to the view. Failures are forwarded without closing the dialog, and loadType is
 * always 0 when loadStart reports it.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.HomeListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.HomeModelImpl;
import com.valnora.sunshine.model.IHomeModel;
import com.valnora.sunshine.view.IHomeView;

public class HomeVM implements BaseLoadListener {
    private static final String TAG = "HomeVM";
    private Context mContext;
    //1.接口定义
    private IHomeModel mMl;
    //2.界面预留接口
    private IHomeView mView;

    private int loadType;

    public HomeVM(Context context, IHomeView view) {
        this.mContext = context;
        mMl = new HomeModelImpl();
        this.mView = view;
    }

    public void getList(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getList(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        // A result of any other type throws ClassCastException before the view is reached; a null
        // result passes the cast and the view receives null.
        mView.loadListData((HomeListBean) data, messgae);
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
