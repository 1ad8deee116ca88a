/*
 * Callback that hands back the wholesale shop list bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.WholesaleShopBean;

public interface WholesaleShopLoadListener<T> extends BaseLoadListener {

    // 加载列表数据
    void loadListData(WholesaleShopBean loadData, String msg);
}
