/*
 * Eight void calls that each take a params string and report through a GoodsNewOrderLoadListener.
 * Every listener is typed to its result bean, so the type argument tells a caller what each call
 * delivers.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.loadListener.GoodsNewOrderLoadListener;

public interface IGoodsNewOrderModel {

    void loadInfoData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderData> goodsNewOrderLoadListener);

    void loadAddOrderData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderAddData> goodsNewOrderLoadListener);

    /**
     * Yields the same GoodsNewOrderAddWholesaleData type as loadAddOrderWholesaleData, so a single
     * handler type serves both order paths.
     */
    void loadAddOrderGroupBuyingData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderAddWholesaleData> goodsNewOrderLoadListener);

    void loadYunOrderData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderYunData> goodsNewOrderLoadListener);

    /**
     * Shares GoodsNewOrderYunData with loadYunOrderData, so results from either call have the same
     * shape.
     */
    void loadYunGroupBuyingOrderData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderYunData> goodsNewOrderLoadListener);

    void loadAddOrderWholesaleData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderAddWholesaleData> goodsNewOrderLoadListener);

    void loadPayWayData(String params, final GoodsNewOrderLoadListener<PayWayBean> goodsNewOrderLoadListener);

    /**
     * Yields a ReleaseInforMationPayBean, the same type that
     * IFudouGoodsNewOrderModel.loadPayOrderData declares.
     */
    void loadPayOrderData(String params, final GoodsNewOrderLoadListener<ReleaseInforMationPayBean> goodsNewOrderLoadListener);
}
