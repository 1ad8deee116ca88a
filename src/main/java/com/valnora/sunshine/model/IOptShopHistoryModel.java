/*
 * Declares a search-history load and a goods-list load that share
 * OptShopSearchHistoryLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;
import com.valnora.sunshine.loadListener.OptShopSearchHistoryLoadListener;

import java.util.List;

public interface IOptShopHistoryModel {
    void getHistoryListData(final String tag, final OptShopSearchHistoryLoadListener<OptSearchHistoryListBean> loadListener);

    /**
     * This load delivers a List of HomePageGoodsListBean rather than a single wrapper bean.
     */
    void loadHomePageGoodsListData(final String tag, final OptShopSearchHistoryLoadListener<List<HomePageGoodsListBean>> loadListener);
}
