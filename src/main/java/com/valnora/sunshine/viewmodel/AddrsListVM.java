/*
 * Sits between the address screen and its model. Each public method packs its arguments into a
 * JSON string, sets the load type to 0, and passes the string to the model with this object as the
 * listener. The model answers through the listener methods, which close the shared progress dialog
 * on success and forward the data and server message to the view. The failure callbacks go
 * straight to the view and do not close the dialog here.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.AddrsListLoadListener;
import com.valnora.sunshine.model.AddrsListModelImpl;
import com.valnora.sunshine.model.IAddrsListModel;
import com.valnora.sunshine.view.IAddrsListView;

import java.util.List;

/**
 * 收货地址列表、新增、设为默认和删除
 */
public class AddrsListVM implements AddrsListLoadListener<List<AddrsListBean>> {
    private static final String TAG = "AddrsListVM";
    private Context mContext;
    //1.接口定义
    private IAddrsListModel mMl;
    //2.界面预留接口
    private IAddrsListView mView;

    /**
     * Passed to the view by loadStart; every request here sets it to 0 first, so the view
     * currently always receives 0.
     */
    private int loadType;

    public AddrsListVM(Context context, IAddrsListView view) {
        this.mContext = context;
        // The model is created here rather than passed in, so each view model gets its own
        // AddrsListModelImpl.
        mMl = new AddrsListModelImpl();
        this.mView = view;
    }

    /**
     * Only user_id is sent; the result comes back through loadListData.
     */
    public void getList(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    /**
     * The region and the street address are sent as separate fields; the reply arrives through
     * loadSuccess, not through a dedicated callback.
     */
    public void submitAddrsData(String user_id, String name, String mobile, String region, String address) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("name", name);
        jsonObject.put("mobile", mobile);
        jsonObject.put("region", region);
        jsonObject.put("address", address);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getAddData(result, this);
    }

    /**
     * The set-default and delete requests send the same two fields. They differ only in the model
     * method called and in the callback that answers, loadDefalutData or loadDelData.
     */
    public void submitAddrsDefualtData(String user_id, String address_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("address_id", address_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getDefalutData(result, this);
    }

    public void submitAddrsDelData(String user_id, String address_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("address_id", address_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getDelData(result, this);
    }

    /**
     * Only the add request answers through here, with no data.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {
        // Every success path closes the shared dialog before telling the view.
        DialogHelper.getInstance().close();
        mView.loadAddData(messgae);
    }

    @Override
    public void loadFailure(String messgae) {
        // Unlike the success paths, neither failure callback closes the dialog here.
        mView.loadFailure(messgae);
    }

    @Override
    public void loadFailureDialog(String messgae) {
        mView.loadFailureDialog(messgae);
    }

    @Override
    public void loadStart() {
        // Runs when the model's request subscribes; loadType tells the view which kind of load
        // started.
        mView.loadStart(loadType);
    }

    /**
     * Empty: nothing is done on completion, since each success callback closes the dialog itself.
     */
    @Override
    public void loadComplete() {

    }

    @Override
    public void loadListData(List<AddrsListBean> data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }

    @Override
    public void loadDelData(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadDelData(messgae);
    }

    @Override
    public void loadDefalutData(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadDefalutData(messgae);
    }
}
