/*
 * Declares a shop-settings submit and a QiNiu token fetch, both taking a raw
 * PreferredStoreMyShopSetLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.loadListener.PreferredStoreMyShopSetLoadListener;

public interface IPreferredStoreMyShopSetModel {
    void submitData(final String tag, final PreferredStoreMyShopSetLoadListener loadListener);

    void getQiNiuTokenData(final String tag, final PreferredStoreMyShopSetLoadListener loadListener);
}
