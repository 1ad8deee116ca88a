/*
 * loadListData delivers a PreferredStoreMyShopBean; loadDelData reports a delete outcome as a
 * message only.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PreferredStoreMyShopBean;

public interface PreferredStoreMyShopLoadListener<T> extends BaseLoadListener {
    void loadListData(PreferredStoreMyShopBean data, String msg);

    void loadDelData(String msg);

}
