/*
 * Five void calls over GroupBuyingGoodsDetailsLoadListener that each take a params string. Each
 * listener is typed to a result bean, and some types are shared with other models in this package.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;
import com.valnora.sunshine.loadListener.GroupBuyingGoodsDetailsLoadListener;

public interface IGroupBuyingGoodsDetailsModel {

    void getInfoData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsData> groupBuyingGoodsDetailsLoadListener);

    /**
     * Yields GoodsDetailsGGData, the same type as getGGData in IGoodsDetailsModel and
     * IBuyLimitGoodsDetailsModel.
     */
    void getGGData(String params, final GroupBuyingGoodsDetailsLoadListener<GoodsDetailsGGData> groupBuyingGoodsDetailsLoadListener);

    /**
     * Delivers the same GroupBuyingGoodsDetailsListBean type as getTuanListData, so one handler
     * shape serves both.
     */
    void getTuanListDialogData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsListBean> groupBuyingGoodsDetailsLoadListener);

    void getTuanListData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsListBean> groupBuyingGoodsDetailsLoadListener);

    /**
     * Yields a GroupBuyingGoodsDetailsFaceListBean, also returned by
     * IGroupBuyingOrderDetailsModel.getTuanFace.
     */
    void getTuanFaceListData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsFaceListBean> groupBuyingGoodsDetailsLoadListener);
}
