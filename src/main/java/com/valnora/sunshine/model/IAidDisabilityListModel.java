/*
 * Declares two list fetches sharing AidDisabilityListLoadListener: one delivers a single
 * AidDisabilityListBean, the other a list of HomePageNewsListBean.ListBean entries.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.loadListener.AidDisabilityListLoadListener;

import java.util.List;

public interface IAidDisabilityListModel {
    void getAdListData(String params, final AidDisabilityListLoadListener<AidDisabilityListBean> loadListener);

    void getListData(String params, final AidDisabilityListLoadListener<List<HomePageNewsListBean.ListBean>> loadListener);
}
