/*
 * Drives order creation, from loading order info through payment, by sending JSON requests to two
 * models that share this object as listener. The default-address request goes to an
 * AddrsListModelImpl and every other request to a GoodsNewOrderModelImpl. Each request method
 * builds a JSON object from its arguments, serializes it through JsonMananger and hands it on. The
 * answers come back through typed callbacks that close the shared DialogHelper dialog and pass the
 * bean and message to the matching IGoodsNewOrderView method. Failures and the start signal are
 * forwarded unchanged, and loadComplete does nothing.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.GoodsNewOrderLoadListener;
import com.valnora.sunshine.model.AddrsListModelImpl;
import com.valnora.sunshine.model.GoodsNewOrderModelImpl;
import com.valnora.sunshine.model.IAddrsListModel;
import com.valnora.sunshine.model.IGoodsNewOrderModel;
import com.valnora.sunshine.view.IGoodsNewOrderView;

/**
 * 生成订单：订单信息、默认地址、运费、支付方式、提交和支付。goods 为商品的 JSON 数组
 */
public class GoodsNewOrderVM implements GoodsNewOrderLoadListener {
    private static final String TAG = "GoodsNewOrderVM";
    private Context mContext;
    //1.接口定义
    private IGoodsNewOrderModel mMl;
    /**
     * Separate model used only by getAddressDefaultData; it is given this same object as listener,
     * so its answers arrive alongside the order model's.
     */
    private IAddrsListModel mAddrsMl;
    //2.界面预留接口
    private IGoodsNewOrderView mView;

    /**
     * Every request method sets this to 0 and nothing else writes it, so loadStart always reports
     * 0 whichever model started the load.
     */
    private int loadType;

    public GoodsNewOrderVM(Context context, IGoodsNewOrderView view) {
        this.mContext = context;
        mMl = new GoodsNewOrderModelImpl();
        mAddrsMl = new AddrsListModelImpl();
        this.mView = view;
    }

    public void getInfoData(String user_id, String shop_type, String goods) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("shop_type", shop_type);
        // goods is stored as a Java String, so it is serialized as a string value inside the
        // object, not as a nested array.
        jsonObject.put("goods", goods);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadInfoData(result, this);
    }

    public void getAddressDefaultData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mAddrsMl.getAddressDefaultData(result, this);
    }

    /**
     * Example: getYunData("7", "3", "40", k, "2") sends user_id 7, address_id 3, goods_id 40, key
     * k and num 2; all five go in as given, with no checks here.
     */
    public void getYunData(String user_id, String address_id, String goods_id, String key, String num) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("address_id", address_id);
        jsonObject.put("goods_id", goods_id);
        jsonObject.put("key", key);
        jsonObject.put("num", num);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadYunOrderData(result, this);
    }

    public void getPayWayData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadPayWayData(result, this);
    }

    public void getAddOrderData(String user_id, String shop_type, String address_id, String coupon_id, String goods) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("shop_type", shop_type);
        jsonObject.put("address_id", address_id);
        jsonObject.put("coupon_id", coupon_id);
        jsonObject.put("goods", goods);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadAddOrderData(result, this);
    }

    public void getAddOrderGroupBuyingData(String user_id, String address_id, String coupon_id, String tuan_id, String goods) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        // shop_type is fixed to the string "5" instead of being taken from the caller, and tuan_id
        // is added; the other keys match getAddOrderData.
        jsonObject.put("shop_type", "5");
        jsonObject.put("address_id", address_id);
        jsonObject.put("coupon_id", coupon_id);
        jsonObject.put("tuan_id", tuan_id);
        jsonObject.put("goods", goods);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadAddOrderGroupBuyingData(result, this);
    }

    /**
     * Example: getPayData("7", "100", t) sends user_id 7, order_id 100 and pay_type t, all as
     * strings.
     */
    public void getPayData(String user_id, String order_id, String pay_type) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("order_id", order_id);
        jsonObject.put("pay_type", pay_type);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadPayOrderData(result, this);
    }

    /**
     * Only the default address answers through here.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {
        // The cast requires data to be an AddressDefaultBean or null; for any other type it fails
        // after the dialog has already closed, before the view is called.
        DialogHelper.getInstance().close();
        mView.loadAddressDefaultComplete((AddressDefaultBean) data, messgae);
    }

    /**
     * Unlike the success callbacks, failure callbacks leave DialogHelper untouched and only
     * forward the message.
     */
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

    /**
     * Each typed callback from here on closes the dialog first, then forwards bean and message
     * unchanged.
     */
    @Override
    public void loadInfoData(GoodsNewOrderData data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadInfoComplete(data, messgae);
    }

    @Override
    public void loadPayWayData(PayWayBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadPayWayComplete(data, messgae);
    }

    @Override
    public void loadAddOrderData(GoodsNewOrderAddData data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadAddOrderComplete(data, messgae);
    }

    @Override
    public void loadYunOrderData(GoodsNewOrderYunData data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadYunComplete(data, messgae);
    }

    /**
     * Only the group-buying order answers through here; this screen places no wholesale order.
     */
    @Override
    public void loadAddOrderWholesaleData(GoodsNewOrderAddWholesaleData data, String messgae) {
        DialogHelper.getInstance().close();
        // The bean keeps its type GoodsNewOrderAddWholesaleData when handed to the view's
        // group-buying method.
        mView.loadAddOrderGroupBuyingComplete(data, messgae);
    }

    @Override
    public void loadPayOrderData(ReleaseInforMationPayBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadPayComplete(data, messgae);
    }
}
