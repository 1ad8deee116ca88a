/*
 * Loads a page of HelpDisabled list data. getList sends user_id and page p as a JSON string to
 * IHelpDisabledListModel with this VM as listener. loadSuccess casts the result to
 * HelpDisabledListBean, closes the shared DialogHelper dialog and passes it on to the view, while
 * failures only forward the message. loadType is 0 for every request, so loadStart always reports
 * 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.HelpDisabledListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.HelpDisabledListModelImpl;
import com.valnora.sunshine.model.IHelpDisabledListModel;
import com.valnora.sunshine.view.IHelpDisabledListView;

public class HelpDisabledListVM implements BaseLoadListener {
    private static final String TAG = "HelpDisabledListVM";
    private Context mContext;
    //1.接口定义
    private IHelpDisabledListModel mMl;
    //2.界面预留接口
    private IHelpDisabledListView mView;

    private int loadType;

    public HelpDisabledListVM(Context context, IHelpDisabledListView view) {
        this.mContext = context;
        mMl = new HelpDisabledListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        // Any result that is not a HelpDisabledListBean throws ClassCastException here, before the
        // view is called; a null result passes the cast.
        mView.loadListData((HelpDisabledListBean) data, messgae);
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
