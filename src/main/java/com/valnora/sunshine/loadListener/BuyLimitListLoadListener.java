/*
 * Two loads feed one implementer: BuyLimitTimeListBean through loadTimeListData and
 * BuyLimitListBean through loadListData, each with a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;

public interface BuyLimitListLoadListener<T> extends BaseLoadListener {

    void loadTimeListData(BuyLimitTimeListBean data,String msg);

    void loadListData(BuyLimitListBean data,String msg);
}
