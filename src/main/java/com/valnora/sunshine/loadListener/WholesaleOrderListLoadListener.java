/*
 * Callbacks for an order list: orders arrive as a bean with a message, while the receipt result
 * carries only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.WholesaleOrderListBean;

public interface WholesaleOrderListLoadListener<T> extends BaseLoadListener {

    // 加载订单列表
    void loadListData(WholesaleOrderListBean loadData, String msg);

    // 加载收货信息
    void loadOrderSureData(String msg);
}
