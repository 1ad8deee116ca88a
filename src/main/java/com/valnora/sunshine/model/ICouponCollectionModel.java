/*
 * Two void calls over CouponCollectionListLoadListener. getListData yields a
 * CouponCollectionListBean, and getSubmitData's raw listener declares no result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.CouponCollectionListBean;
import com.valnora.sunshine.loadListener.CouponCollectionListLoadListener;

public interface ICouponCollectionModel {

    void getListData(String params, final CouponCollectionListLoadListener<CouponCollectionListBean> couponCollectionListLoadListener);

    void getSubmitData(String params, final CouponCollectionListLoadListener couponCollectionListLoadListener);
}
