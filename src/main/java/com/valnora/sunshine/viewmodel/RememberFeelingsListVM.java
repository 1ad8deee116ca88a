/*
 * Lists a user's entries and deletes one by id for a list screen. getListData sends just user_id,
 * and getDelData adds the entry id. Both turn a fastjson JSONObject into a string with
 * JsonMananger.beanToJson and pass it, with this listener, to IRememberFeelingsListModel. The list
 * and delete replies each close the shared DialogHelper dialog and then call the view. Failures
 * reach the view with the dialog left open.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.RememberFeelingListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.RememberFeelingsListLoadListener;
import com.valnora.sunshine.model.IRememberFeelingsListModel;
import com.valnora.sunshine.model.RememberFeelingsListModelImpl;
import com.valnora.sunshine.view.IRememberFeelingsListView;

/**
 * 记住乡愁：列表和删除
 */
public class RememberFeelingsListVM implements RememberFeelingsListLoadListener {
    private static final String TAG = "RememberFeelingsListVM";
    private Context mContext;
    //1.接口定义
    private IRememberFeelingsListModel mMl;
    //2.界面预留接口
    private IRememberFeelingsListView mView;

    /**
     * Set to 0 by both request methods, and forwarded to the view by loadStart.
     */
    private int loadType;

    public RememberFeelingsListVM(Context context, IRememberFeelingsListView view) {
        this.mContext = context;
        mMl = new RememberFeelingsListModelImpl();
        this.mView = view;
    }

    public void getListData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    /**
     * The id of the entry to remove goes under "id", beside user_id. Nothing here reloads the list
     * after a delete.
     */
    public void getDelData(String user_id, String id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("id", id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getDelData(result, this);
    }

    /**
     * Empty, so results come to the view only through loadListData and loadDelData.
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
    public void loadListData(RememberFeelingListBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadListComplete(loadData, msg);
    }

    @Override
    public void loadDelData(String msg) {
        DialogHelper.getInstance().close();
        mView.loadDelComplete(msg);
    }
}
