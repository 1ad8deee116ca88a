/*
 * Two void calls over GroupBuyingOrderListLoadListener. getListData yields a
 * GroupBuyingOrderListBean, and getOrderSureData's raw listener declares no result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GroupBuyingOrderListBean;
import com.valnora.sunshine.loadListener.GroupBuyingOrderListLoadListener;

public interface IGroupBuyingOrderListModel {

    void getListData(String params, final GroupBuyingOrderListLoadListener<GroupBuyingOrderListBean> groupBuyingOrderListLoadListener);

    void getOrderSureData(String params, final GroupBuyingOrderListLoadListener groupBuyingOrderListLoadListener);
}
