/*
 * Declares three loads that share OptShopLoadListener: an ad list, a general list and a goods
 * list.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptAdListBean;
import com.valnora.sunshine.bean.OptListBean;
import com.valnora.sunshine.loadListener.OptShopLoadListener;

import java.util.List;

public interface IOptShopModel {
    /**
     * Ads and goods arrive as Lists of beans, while getListData delivers one OptListBean.
     */
    void getAdListData(final String tag, final OptShopLoadListener<List<OptAdListBean>> loadListener);

    void getListData(final String tag, final OptShopLoadListener<OptListBean> loadListener);

    void loadHomePageGoodsListData(final String tag, final OptShopLoadListener<List<HomePageGoodsListBean>> loadListener);
}
