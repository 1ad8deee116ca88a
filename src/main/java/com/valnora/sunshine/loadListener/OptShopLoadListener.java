/*
 * loadOptShopAd and loadSuccessGoodsList each receive a List, of OptAdListBean and
 * HomePageGoodsListBean respectively, while loadOptShop receives a single OptListBean.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptAdListBean;
import com.valnora.sunshine.bean.OptListBean;

import java.util.List;

public interface OptShopLoadListener<T> extends BaseLoadListener {

    void loadOptShopAd( List<OptAdListBean> data, String msg);

    void loadOptShop( OptListBean data, String msg);

    void loadSuccessGoodsList(List<HomePageGoodsListBean> data, String msg);
}
