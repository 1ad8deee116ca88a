/*
 * Three void calls over GroupBuyingOrderDetailsLoadListener that take a params string. getInfoData
 * yields a GroupBuyingOrderDetailsBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;
import com.valnora.sunshine.loadListener.GroupBuyingOrderDetailsLoadListener;

public interface IGroupBuyingOrderDetailsModel {

    void getInfoData(String params, final GroupBuyingOrderDetailsLoadListener<GroupBuyingOrderDetailsBean> groupBuyingOrderDetailsLoadListener);

    /**
     * Yields the same GroupBuyingGoodsDetailsFaceListBean as getTuanFaceListData in the
     * goods-details model.
     */
    void getTuanFace(String params, final GroupBuyingOrderDetailsLoadListener<GroupBuyingGoodsDetailsFaceListBean> groupBuyingOrderDetailsLoadListener);

    /**
     * The raw listener means no result type is declared.
     */
    void getWuliuData(String params, final GroupBuyingOrderDetailsLoadListener groupBuyingOrderDetailsLoadListener);
}
