/*
 * Declares a typed order-list load plus three order actions (sure, cancel and apply back) that
 * share OrderListLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.OrderListBean;
import com.valnora.sunshine.loadListener.OrderListLoadListener;

import java.util.List;

public interface IOrderListModel {
    void getListData(final String tag, final OrderListLoadListener<List<OrderListBean>> loadListener);

    /**
     * The three action methods pass a raw listener and declare no result bean.
     */
    void getOrderSureData(final String tag, final OrderListLoadListener loadListener);

    void getOrderCancelData(final String tag, final OrderListLoadListener loadListener);

    void getOrderApplyBackData(final String tag, final OrderListLoadListener loadListener);
}
