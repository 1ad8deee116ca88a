/*
 * Loads a page of group-buying list data. getList sends user_id and page p as a JSON string to
 * IGroupBuyingListModel with this VM as listener. loadSuccess casts the result to
 * GroupBuyingListBean, closes the shared DialogHelper dialog and hands it to the view. Failures
 * are forwarded without closing the dialog, and loadType is always 0 when loadStart reports it.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GroupBuyingListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.GroupBuyingListModelImpl;
import com.valnora.sunshine.model.IGroupBuyingListModel;
import com.valnora.sunshine.view.IGroupBuyingListView;

public class GroupBuyingListVM implements BaseLoadListener {
    private static final String TAG = "BuyLimitListVM";
    private Context mContext;
    //1.接口定义
    private IGroupBuyingListModel mMl;
    //2.界面预留接口
    private IGroupBuyingListView mView;

    private int loadType;

    public GroupBuyingListVM(Context context, IGroupBuyingListView view) {
        this.mContext = context;
        mMl = new GroupBuyingListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id,String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        // p goes out exactly as the caller passes it; this class does no paging of its own.
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        // The cast assumes the model delivers a GroupBuyingListBean. Any other type throws
        // ClassCastException before the view is called, while a null result passes the cast and
        // reaches the view as null.
        mView.loadListData((GroupBuyingListBean) data, messgae);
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
