/*
 * Search history arrives as one OptSearchHistoryListBean, and goods as a List of
 * HomePageGoodsListBean, the same element type the home page goods callback uses.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;

import java.util.List;

public interface OptShopSearchHistoryLoadListener<T> extends BaseLoadListener {
    void loadOptShopHistory(OptSearchHistoryListBean data, String msg);

    void loadSuccessGoodsList(List<HomePageGoodsListBean> data, String msg);
}
