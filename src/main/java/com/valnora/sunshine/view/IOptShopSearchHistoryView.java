/*
 * Declares a history-list callback and a goods-list callback, each with a String msg. The goods
 * arrive as a List of HomePageGoodsListBean, the same signature IHomePageView and IOptShopView
 * use.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;

import java.util.List;

public interface IOptShopSearchHistoryView extends IBaseView {
    void loadHistoryListData(OptSearchHistoryListBean listBean, String msg);
    void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> goodsList, String msg);
}
