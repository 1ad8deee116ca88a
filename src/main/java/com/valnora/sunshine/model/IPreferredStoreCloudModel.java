/*
 * Declares the same single list load as IPreferredStoreModel, typed with PreferredStoreBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.loadListener.PreferredStoreLoadListener;

public interface IPreferredStoreCloudModel {
    void getListData(final String tag, final PreferredStoreLoadListener<PreferredStoreBean> loadListener);
}
