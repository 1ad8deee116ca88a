/*
 * Declares a callback for a List of orders with a String msg, and three callbacks that each carry
 * only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.OrderListBean;

import java.util.List;

public interface IOrderListView extends IBaseView {
    void loadListData(List<OrderListBean> orderList, String msg);
    void loadOrderCancelData(String result);
    void loadOrderSureData(String result);
    void loadOrderApplyBackData(String result);
}
