/*
 * Seven void calls that each take a params string and report through
 * FudouGoodsNewOrderLoadListener. Four of them type the listener to a result bean:
 * AddressDefaultBean, FudouGoodsNewOrderAddData, PayWayBean and ReleaseInforMationPayBean. The
 * other three pass it raw, so callers get no declared result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.FudouGoodsNewOrderAddData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.loadListener.FudouGoodsNewOrderLoadListener;

public interface IFudouGoodsNewOrderModel {

    void loadAddressDefaultData(String params, final FudouGoodsNewOrderLoadListener<AddressDefaultBean> fudouGoodsNewOrderLoadListener);

    void loadAddOrderData(String params, final FudouGoodsNewOrderLoadListener<FudouGoodsNewOrderAddData> fudouGoodsNewOrderLoadListener);

    void loadPayWayData(String params, final FudouGoodsNewOrderLoadListener<PayWayBean> fudouGoodsNewOrderLoadListener);

    void loadPayOrderData(String params, final FudouGoodsNewOrderLoadListener<ReleaseInforMationPayBean> fudouGoodsNewOrderLoadListener);

    /**
     * Unlike loadPayOrderData, this call's listener is raw, so it declares no
     * ReleaseInforMationPayBean result.
     */
    void loadPayOrderFudouData(String params, final FudouGoodsNewOrderLoadListener fudouGoodsNewOrderLoadListener);

    /**
     * The listener is raw for both password calls, so neither declares a result bean.
     */
    void getCheckPayPswData(String params, final FudouGoodsNewOrderLoadListener fudouGoodsNewOrderLoadListener);

    void getPayPswData(String params, final FudouGoodsNewOrderLoadListener fudouGoodsNewOrderLoadListener);
}
