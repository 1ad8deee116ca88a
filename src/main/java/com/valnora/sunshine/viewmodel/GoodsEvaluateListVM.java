/*
 * Loads a list for one goods id: getListData packs user id, goods id and p into a JSON object,
 * serializes it and passes it with this listener to a GoodsEvaluateListModelImpl. A successful
 * answer closes the shared DialogHelper dialog and goes to the view as a GoodsEvaluateListBean.
 * Failures and the start signal are forwarded unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.GoodsEvaluateListModelImpl;
import com.valnora.sunshine.model.IGoodsEvaluateListModel;
import com.valnora.sunshine.view.IGoodsEvaluateListView;

public class GoodsEvaluateListVM implements BaseLoadListener {
    private static final String TAG = "GoodsEvaluateListVM";
    private Context mContext;
    //1.接口定义
    private IGoodsEvaluateListModel mMl;
    //2.界面预留接口
    private IGoodsEvaluateListView mView;

    /**
     * Only getListData writes it, always with 0.
     */
    private int loadType;

    public GoodsEvaluateListVM(Context context, IGoodsEvaluateListView view) {
        this.mContext = context;
        mMl = new GoodsEvaluateListModelImpl();
        this.mView = view;
    }

    /**
     * p is sent as given; getListData("7", "40", "1") sends user_id 7, goods_id 40 and p 1.
     */
    public void getListData(String user_id, String goods_id, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("goods_id", goods_id);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
    }

    /**
     * The cast requires data to be a GoodsEvaluateListBean or null.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData((GoodsEvaluateListBean) data, messgae);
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
