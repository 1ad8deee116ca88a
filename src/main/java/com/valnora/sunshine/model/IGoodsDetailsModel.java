/*
 * Three void calls over GoodsDetailsLoadListener that take a params string. getInfoData yields
 * GoodsDetailsData and getGGData yields GoodsDetailsGGData.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.loadListener.GoodsDetailsLoadListener;

public interface IGoodsDetailsModel {

    void getInfoData(String params, final GoodsDetailsLoadListener<GoodsDetailsData> goodsDetailsLoadListener);

    void getGGData(String params, final GoodsDetailsLoadListener<GoodsDetailsGGData> goodsDetailsLoadListener);

    /**
     * The raw listener means no result type is declared.
     */
    void getAddCarData(String params, final GoodsDetailsLoadListener goodsDetailsLoadListener);
}
