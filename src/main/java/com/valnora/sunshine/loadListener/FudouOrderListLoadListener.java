/*
 * Delivers a FudouOrderListBean to loadListData and a message-only result to loadOrderSureData.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.FudouOrderListBean;

public interface FudouOrderListLoadListener<T> extends BaseLoadListener {
    void loadListData(FudouOrderListBean data, String msg);

    void loadOrderSureData(String msg);
}
