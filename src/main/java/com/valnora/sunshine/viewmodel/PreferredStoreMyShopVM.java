/*
 * Connects the my-shop screen to its model. getInfo and getDel each put their string arguments
 * into a fastjson JSONObject, serialise it with JsonMananger.beanToJson and pass the text to the
 * model, with this object as the listener. Results come back through the listener methods: data
 * callbacks close the DialogHelper dialog and then reach the view, while start and failure
 * callbacks go straight to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.PreferredStoreMyShopBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.PreferredStoreMyShopLoadListener;
import com.valnora.sunshine.model.IPreferredStoreMyShopModel;
import com.valnora.sunshine.model.PreferredStoreMyShopModelImpl;
import com.valnora.sunshine.view.IPreferredStroeMyShopView;

public class PreferredStoreMyShopVM implements PreferredStoreMyShopLoadListener {

    private static final String TAG = "PreferredStoreMyShopVM";

    private IPreferredStoreMyShopModel mMl;
    private IPreferredStroeMyShopView mView;
    private Context mContext;

    /**
     * Written by each request method and read only by loadStart, so it is the one piece of state
     * linking a request to its start notice.
     */
    private int loadType;

    public PreferredStoreMyShopVM(Context context, IPreferredStroeMyShopView view) {
        this.mContext = context;
        mMl = new PreferredStoreMyShopModelImpl();
        this.mView = view;
    }

    //加载页面数据
    public void getInfo(String user_id, String shop_user_id, String p) throws HttpException {
        // Both request methods store 0 here, so the view's loadStart receives 0 whichever request
        // began.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("shop_user_id", shop_user_id);
        // Values are sent exactly as given, with no parsing. For example, getInfo("7", "9", "2")
        // sends user_id 7, shop_user_id 9 and p 2.
        obj.put("p", p);

        String result = JsonMananger.beanToJson(obj);

        mMl.getListData(result, this);
    }

    //加载删除商品数据
    public void getDel(String user_id, String goods_id) throws HttpException {
        // Nothing marks this as a delete, so the view cannot tell the two requests apart from
        // loadStart alone.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("goods_id", goods_id);

        String result = JsonMananger.beanToJson(obj);

        mMl.getDelData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // Failure messages reach the view without any call to DialogHelper close, unlike the data
        // callbacks below.
        mView.loadFailure(message);
    }

    @Override
    public void loadFailureDialog(String message) {
        mView.loadFailureDialog(message);
    }

    @Override
    public void loadStart() {
        mView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadListData(PreferredStoreMyShopBean data, String message) {
        // The dialog is closed before the view is called, so the view handles the list after close
        // has already run.
        DialogHelper.getInstance().close();
        mView.loadListData(data, message);
    }

    @Override
    public void loadDelData(String message) {
        DialogHelper.getInstance().close();
        mView.loadDelData(message);
    }
}
