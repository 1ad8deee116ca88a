/*
 * Declares two classification list loads that share OptShopClassifyLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;
import com.valnora.sunshine.loadListener.OptShopClassifyLoadListener;

public interface IOptShopClassifyModel {
    /**
     * The bean type is the only difference between the two loads: OptShopClassifyListBean here and
     * OptShopClassify2ListBean in getList2Data.
     */
    void getListData(final String tag, final OptShopClassifyLoadListener<OptShopClassifyListBean> loadListener);

    void getList2Data(final String tag, final OptShopClassifyLoadListener<OptShopClassify2ListBean> loadListener);
}
