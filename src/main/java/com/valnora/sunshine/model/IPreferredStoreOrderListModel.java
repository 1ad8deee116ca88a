/*
 * Declares a single preferred-store order-list load whose listener receives a
 * PreferredStoreOrderListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PreferredStoreOrderListBean;
import com.valnora.sunshine.loadListener.PreferredStoreOrderListLoadListener;

public interface IPreferredStoreOrderListModel {
    void getListData(final String tag, final PreferredStoreOrderListLoadListener<PreferredStoreOrderListBean> loadListener);
}
