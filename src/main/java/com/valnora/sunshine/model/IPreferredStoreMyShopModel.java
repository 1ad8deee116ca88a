/*
 * Declares a typed my-shop list load and a delete action that share
 * PreferredStoreMyShopLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PreferredStoreMyShopBean;
import com.valnora.sunshine.loadListener.PreferredStoreMyShopLoadListener;

public interface IPreferredStoreMyShopModel {
    void getListData(final String tag, final PreferredStoreMyShopLoadListener<PreferredStoreMyShopBean> loadListener);

    /**
     * The raw listener here declares no result bean.
     */
    void getDelData(final String tag, final PreferredStoreMyShopLoadListener loadListener);
}
