/*
 * Declares the goods-details calls that share GoodsDetailsLoadListener: a typed info load, a typed
 * GG load and a share action.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.loadListener.GoodsDetailsLoadListener;

public interface IPreferredGoodsDetailsModel {
    void getInfoData(final String tag, final GoodsDetailsLoadListener<GoodsDetailsData> loadListener);

    void getGGData(final String tag, final GoodsDetailsLoadListener<GoodsDetailsGGData> loadListener);

    /**
     * The listener is raw here, unlike the two typed loads above it.
     */
    void getAddGoodsShareData(final String tag, final GoodsDetailsLoadListener loadListener);
}
