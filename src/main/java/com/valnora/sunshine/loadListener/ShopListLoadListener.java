/*
 * Callbacks for a shop list screen: the store list bean and the carousel ad list bean arrive
 * through separate methods, each with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.ShopAdListBean;

public interface ShopListLoadListener<T> extends BaseLoadListener {

    // 加载列表数据
    void loadListData(PreferredStoreBean loadData, String msg);


    // 加载轮播数据
    void loadAdListData(ShopAdListBean loadData, String msg);
}
