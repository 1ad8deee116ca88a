/*
 * Declares one tag-keyed fetch that reports a WholesaleShopBean through WholesaleShopLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.WholesaleShopBean;
import com.valnora.sunshine.loadListener.WholesaleShopLoadListener;

/**
 * 批发部 商品列表
 */
public interface IWholesaleShopModel {
    void getListData(final String tag, final WholesaleShopLoadListener<WholesaleShopBean> loadListener);
}
