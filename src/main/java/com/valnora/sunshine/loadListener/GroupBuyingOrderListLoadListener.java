/*
 * loadListData receives a GroupBuyingOrderListBean; loadOrderSureData reports the order sure
 * action by message only.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;

public interface GroupBuyingOrderListLoadListener<T> extends BaseLoadListener {
    void loadListData(GroupBuyingOrderListBean data, String msg);

    void loadOrderSureData(String msg);

}
