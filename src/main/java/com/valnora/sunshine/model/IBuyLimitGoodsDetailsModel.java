/*
 * Two void lookups that each take a params string. Results come back only through a
 * GoodsDetailsLoadListener, typed to GoodsDetailsGGData or to GoodsDetailsData.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.loadListener.GoodsDetailsLoadListener;

public interface IBuyLimitGoodsDetailsModel {

    void getGGData(String params, final GoodsDetailsLoadListener<GoodsDetailsGGData> goodsDetailsLoadListener);

    void getInfoData(String params, final GoodsDetailsLoadListener<GoodsDetailsData> goodsDetailsLoadListener);
}
