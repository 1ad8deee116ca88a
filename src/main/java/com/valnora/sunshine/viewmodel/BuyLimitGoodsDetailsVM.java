/*
 * Loads a goods detail screen. getInfoData fetches the goods by user_id and goods_id, and
 * getGGData fetches the data for a spec_key of the same goods. Requests are serialized fastjson
 * JSONObjects, handed to BuyLimitGoodsDetailsModelImpl with this object as listener. Results go to
 * the shared IGoodsDetailsView. Because the class implements GoodsDetailsLoadListener, it also has
 * add-to-cart and share callbacks, though it sends neither request itself.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.GoodsDetailsLoadListener;
import com.valnora.sunshine.model.BuyLimitGoodsDetailsModelImpl;
import com.valnora.sunshine.model.IBuyLimitGoodsDetailsModel;
import com.valnora.sunshine.view.IGoodsDetailsView;

public class BuyLimitGoodsDetailsVM implements GoodsDetailsLoadListener {
    private static final String TAG = "BuyLimitGoodsDetailsVM";
    private Context mContext;
    //1.接口定义
    private IBuyLimitGoodsDetailsModel mMl;
    //2.界面预留接口
    private IGoodsDetailsView mView;

    /**
     * Passed to the view in loadStart. Both requests reset it to 0.
     */
    private int loadType;

    public BuyLimitGoodsDetailsVM(Context context, IGoodsDetailsView view) {
        this.mContext = context;
        mMl = new BuyLimitGoodsDetailsModelImpl();
        this.mView = view;
    }

    public void getInfoData(String user_id, String goods_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("goods_id", goods_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getInfoData(result, this);
    }

    /**
     * Adds spec_key to the same user_id and goods_id body. The result arrives in loadGGData.
     */
    public void getGGData(String user_id, String goods_id, String spec_key) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("goods_id", goods_id);
        jsonObject.put("spec_key", spec_key);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getGGData(result, this);
    }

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
    public void loadInfoData(GoodsDetailsData data, String messgae) {
        // Closes the DialogHelper dialog, then gives the detail bean to the view's
        // loadInfoComplete.
        DialogHelper.getInstance().close();
        mView.loadInfoComplete(data, messgae);
    }

    @Override
    public void loadGGData(GoodsDetailsGGData data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadGGComplete(data, messgae);
    }

    /**
     * Forwarded like the other results, though this class issues no add-to-cart request of its
     * own.
     */
    @Override
    public void loadAddCarComplete(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadAddCarComplete(messgae);
    }

    /**
     * Only closes the dialog. The view receives nothing from this callback.
     */
    @Override
    public void loadAddGoodsShareComplete(String messgae) {
        DialogHelper.getInstance().close();
    }
}
