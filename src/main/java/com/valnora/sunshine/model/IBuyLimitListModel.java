/*
 * Two void calls that take a params string and report through a BuyLimitListLoadListener, typed to
 * BuyLimitTimeListBean for times and to BuyLimitListBean for the list.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;
import com.valnora.sunshine.loadListener.BuyLimitListLoadListener;

public interface IBuyLimitListModel {

    void getTimeListData(String params, final BuyLimitListLoadListener<BuyLimitTimeListBean> buyLimitListLoadListener);

    void getListData(String params, final BuyLimitListLoadListener<BuyLimitListBean> buyLimitListLoadListener);
}
