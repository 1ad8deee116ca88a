/*
 * Callback that hands back the loaded store order list bean with a message, extending the base
 * listener.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;

public interface PreferredStoreOrderListLoadListener<T> extends BaseLoadListener {

    // 加载列表数据
    void loadListData(PreferredStoreOrderListBean loadData, String msg);
}
