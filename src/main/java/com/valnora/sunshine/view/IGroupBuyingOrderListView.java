/*
 * Callbacks for the group-buying order list, and for the message after an order-sure request.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;

public interface IGroupBuyingOrderListView extends IBaseView {
    void loadListData(GroupBuyingOrderListBean data, String msg);

    void loadOrderSureData(String msg);
}
