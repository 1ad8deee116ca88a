/*
 * Pages a village's notices and posts a new one. Both request methods put user_id and the village
 * id (under "cun_id") into a fastjson JSONObject, and add either the page "p" or the notice
 * content. They serialise it with JsonMananger.beanToJson and pass it, with this listener, to
 * IVillageNoticeListModel. The list and submit replies close the shared DialogHelper dialog and
 * call the view. Failures reach the view with the dialog untouched.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.VillageNoticeListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.VillageNoticeListLoadListener;
import com.valnora.sunshine.model.IVillageNoticeListModel;
import com.valnora.sunshine.model.VillageNoticeListModelImpl;
import com.valnora.sunshine.view.IVillageNoticeListView;

/**
 * 村里通知：列表和发布
 */
public class VillageNoticeListVM implements VillageNoticeListLoadListener {
    private static final String TAG = "VillageNoticeListVM";
    private Context mContext;
    //1.接口定义
    private IVillageNoticeListModel mMl;
    //2.界面预留接口
    private IVillageNoticeListView mView;

    /**
     * Set to 0 by both request methods, and handed to the view by loadStart.
     */
    private int loadType;

    public VillageNoticeListVM(Context context, IVillageNoticeListView view) {
        this.mContext = context;
        mMl = new VillageNoticeListModelImpl();
        this.mView = view;
    }

    public void getVillageNoticeListData(String user_id, String s_id, String page) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", s_id);
        jsonObject.put("p", page);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getNoticeListData(result, this);
    }

    /**
     * The content string is sent as given. Nothing here refreshes the notice list after a submit.
     */
    public void submitData(String user_id, String s_id, String content) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", s_id);
        jsonObject.put("content", content);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.submitNoticeData(result, this);
    }

    /**
     * Empty, so notices and submit replies reach the view through their own callbacks below.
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

    @Override
    public void loadSuccessSubmitNotice(String msg) {
        DialogHelper.getInstance().close();
        mView.loadSuccessSubmitNotice(msg);
    }

    /**
     * Only the bean is passed on, and msg is not forwarded here.
     */
    @Override
    public void loadSuccessVillageNoticeList(VillageNoticeListBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadSuccessVillageNoticeList(loadData);
    }
}
