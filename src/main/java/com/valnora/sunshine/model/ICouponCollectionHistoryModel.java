/*
 * One void call that reports a MyCouponCollectionHistoryListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;

public interface ICouponCollectionHistoryModel {

    void getListData(String params, final BaseLoadListener<MyCouponCollectionHistoryListBean> baseLoadListener);
}
