/*
 * Callbacks for a limited-sale screen: the time list bean and the item list bean, each with the
 * server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;

public interface IBuyLimitListView extends IBaseView {

    void loadTimeListData(BuyLimitTimeListBean data, String msg);

    void loadListData(BuyLimitListBean data, String msg);
}
