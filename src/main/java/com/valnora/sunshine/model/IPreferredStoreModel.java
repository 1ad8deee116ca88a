/*
 * Declares one preferred-store list load whose listener receives a PreferredStoreBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.loadListener.PreferredStoreLoadListener;

public interface IPreferredStoreModel {
    void getListData(final String tag, final PreferredStoreLoadListener<PreferredStoreBean> loadListener);
}
