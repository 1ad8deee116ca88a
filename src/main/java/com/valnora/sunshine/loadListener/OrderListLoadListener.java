/*
 * Orders arrive as a List of OrderListBean; the apply-back, sure and cancel actions each report
 * their outcome as a message only.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.OrderListBean;

import java.util.List;

public interface OrderListLoadListener<T> extends BaseLoadListener {
    void loadListData(List<OrderListBean> data, String msg);

    void loadOrderApplyBackData(String msg);

    void loadOrderSureData(String msg);

    void loadOrderCancelData(String msg);
}
