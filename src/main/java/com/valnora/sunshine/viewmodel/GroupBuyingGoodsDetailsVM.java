/*
 * Backs a group-buying goods detail screen. Each request method packs its string arguments into a
 * fastjson JSONObject, serializes it with JsonMananger.beanToJson and hands the text to
 * IGroupBuyingGoodsDetailsModel with this VM as the listener, so the answers come back through the
 * callbacks below. The typed success callbacks close the shared DialogHelper dialog and pass the
 * bean and message straight to the view, while the failure callbacks only forward the message.
 * Every request resets loadType to 0 first, so loadStart always reports 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.GroupBuyingGoodsDetailsLoadListener;
import com.valnora.sunshine.model.GroupBuyingGoodsDetailsModelImpl;
import com.valnora.sunshine.model.IGroupBuyingGoodsDetailsModel;
import com.valnora.sunshine.view.IGroupBuyingGoodsDetailsView;

public class GroupBuyingGoodsDetailsVM implements GroupBuyingGoodsDetailsLoadListener {
    private static final String TAG = "GroupBuyingGoodsDetailsVM";
    private Context mContext;
    //1.接口定义
    private IGroupBuyingGoodsDetailsModel mMl;
    //2.界面预留接口
    private IGroupBuyingGoodsDetailsView mView;

    /**
     * Request kind reported in loadStart. Every request method here sets it to 0 and nothing else
     * in this class writes it, so the view always receives 0.
     */
    private int loadType;

    public GroupBuyingGoodsDetailsVM(Context context, IGroupBuyingGoodsDetailsView view) {
        this.mContext = context;
        // The model is built here rather than passed in, so each VM has its own model instance.
        mMl = new GroupBuyingGoodsDetailsModelImpl();
        this.mView = view;
    }

    /**
     * Sends user_id and goods_id. The declared HttpException is passed on to the caller, not
     * caught here.
     */
    public void getInfoData(String user_id, String goods_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("goods_id", goods_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getInfoData(result, this);
    }

    /**
     * Same flow as getInfoData with two more keys, spec_key and status, and all four values are
     * sent as the caller gives them.
     */
    public void getGGData(String user_id, String goods_id, String spec_key, String status) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("goods_id", goods_id);
        jsonObject.put("spec_key", spec_key);
        jsonObject.put("status", status);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getGGData(result, this);
    }

    public void getTuanListData(String user_id, String goods_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("goods_id", goods_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getTuanListData(result, this);
    }

    /**
     * The body is identical to getTuanListData; only the model entry point differs.
     */
    public void getTuanListDialogData(String user_id, String goods_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("goods_id", goods_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getTuanListDialogData(result, this);
    }

    /**
     * Keyed by tuan_id instead of goods_id.
     */
    public void getTuanFaceListData(String user_id, String tuan_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("tuan_id", tuan_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getTuanFaceListData(result, this);
    }


    /**
     * Empty: results reach the view only through the typed callbacks, so anything delivered here
     * is dropped.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {

    }

    @Override
    public void loadFailure(String messgae) {
        // Unlike the success callbacks, this leaves the DialogHelper dialog untouched and only
        // forwards the message.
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

    /**
     * Empty: each typed success callback closes the dialog instead.
     */
    @Override
    public void loadComplete() {

    }

    @Override
    public void loadInfoComplete(GroupBuyingGoodsDetailsData data, String messgae) {
        // The dialog is closed before the view runs, so the view's handler starts with the loading
        // dialog already dismissed.
        DialogHelper.getInstance().close();
        mView.loadInfoComplete(data, messgae);

    }

    @Override
    public void loadGGComplete(GoodsDetailsGGData data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadGGComplete(data, messgae);
    }

    @Override
    public void loadInfoTuanListComplete(GroupBuyingGoodsDetailsListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadInfoTuanListComplete(data, messgae);
    }

    @Override
    public void loadInfoTuanListDialogComplete(GroupBuyingGoodsDetailsListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadInfoTuanListDialogComplete(data, messgae);
    }

    @Override
    public void loadInfoTuanFaceListComplete(GroupBuyingGoodsDetailsFaceListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadInfoTuanFaceListComplete(data, messgae);
    }
}
