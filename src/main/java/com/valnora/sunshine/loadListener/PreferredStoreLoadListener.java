/*
 * Single callback: loadListData receives a PreferredStoreBean together with a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PreferredStoreBean;

public interface PreferredStoreLoadListener<T> extends BaseLoadListener {
    void loadListData(PreferredStoreBean data, String msg);

}
