/*
 * Declares two loads that share ShopListLoadListener: an ad list (ShopAdListBean) and a store
 * list.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.ShopAdListBean;
import com.valnora.sunshine.loadListener.ShopListLoadListener;

public interface IShopModel {
    void getAdList(final String tag, final ShopListLoadListener<ShopAdListBean> loadListener);

    /**
     * The list reuses PreferredStoreBean, the bean the preferred-store models load.
     */
    void getList(final String tag, final ShopListLoadListener<PreferredStoreBean> loadListener);
}
