/*
 * Receives the results of placing an order: order info, pay ways, the added order, Yun data, a
 * wholesale variant of the added order, and payment, each as its own bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;

public interface GoodsNewOrderLoadListener<T> extends BaseLoadListener {

    void loadInfoData(GoodsNewOrderData data, String msg);

    void loadPayWayData(PayWayBean data, String msg);

    void loadAddOrderData(GoodsNewOrderAddData data, String msg);

    void loadYunOrderData(GoodsNewOrderYunData data, String msg);

    /**
     * Counterpart of loadAddOrderData that delivers a GoodsNewOrderAddWholesaleData instead.
     */
    void loadAddOrderWholesaleData(GoodsNewOrderAddWholesaleData data, String msg);

    void loadPayOrderData(ReleaseInforMationPayBean data, String msg);
}
