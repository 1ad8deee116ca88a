/*
 * Delivers two separate results: an AidDisabilityListBean for the ad callback and a List of
 * HomePageNewsListBean.ListBean items for the list callback.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;

import java.util.List;

public interface AidDisabilityListLoadListener<T> extends BaseLoadListener {
    void loadAdListData(AidDisabilityListBean data, String msg);

    void loadListData(List<HomePageNewsListBean.ListBean> data, String msg);
}
