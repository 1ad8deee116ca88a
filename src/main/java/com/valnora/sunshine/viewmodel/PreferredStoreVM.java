/*
 * Loads a page of listing data for the store screen. getInfo serialises user_id and p into a JSON
 * request and passes it to the model with this object as the listener. The list result closes the
 * DialogHelper dialog and is then handed to the view. Here loadStart is empty, so the view gets no
 * start notice from this class.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.PreferredStoreLoadListener;
import com.valnora.sunshine.model.IPreferredStoreModel;
import com.valnora.sunshine.model.PreferredStoreModelImpl;
import com.valnora.sunshine.view.IPreferredStroeView;

public class PreferredStoreVM implements PreferredStoreLoadListener {

    private static final String TAG = "PreferredStoreVM";

    private IPreferredStoreModel mMl;
    private IPreferredStroeView mView;
    private Context mContext;

    private int loadType;

    public PreferredStoreVM(Context context, IPreferredStroeView view) {
        this.mContext = context;
        mMl = new PreferredStoreModelImpl();
        this.mView = view;
    }

    //加载页面数据
    public void getInfo(String user_id, String p) throws HttpException {
        // loadType is set here, but loadStart in this class does not pass it on.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        // The page value p is forwarded as a string, for example "1" for the first request a
        // caller makes.
        obj.put("p", p);

        String result = JsonMananger.beanToJson(obj);

        mMl.getListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // Failures are forwarded with the message only and no dialog close.
        mView.loadFailure(message);
    }

    @Override
    public void loadFailureDialog(String message) {
        mView.loadFailureDialog(message);
    }

    /**
     * Left empty, so unlike the sibling view-models the view's loadStart is never called from
     * here.
     */
    @Override
    public void loadStart() {

    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadListData(PreferredStoreBean data, String message) {
        // Closes the dialog and then delivers the list and the server message to the view.
        DialogHelper.getInstance().close();
        mView.loadListData(data, message);
    }
}
