/*
 * Two void calls over FudouOrderListLoadListener. getListData yields a FudouOrderListBean, and
 * getOrderSureData's raw listener declares no result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.FudouOrderListBean;
import com.valnora.sunshine.loadListener.FudouOrderListLoadListener;

public interface IFudouOrderListModel {

    void getListData(String params, final FudouOrderListLoadListener<FudouOrderListBean> fudouOrderListLoadListener);

    void getOrderSureData(String params, final FudouOrderListLoadListener fudouOrderListLoadListener);
}
