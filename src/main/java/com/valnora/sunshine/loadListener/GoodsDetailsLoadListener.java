/*
 * Passes GoodsDetailsData and GoodsDetailsGGData with messages; the add-car and add-goods-share
 * calls report completion through a message alone.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;

public interface GoodsDetailsLoadListener<T> extends BaseLoadListener {
    void loadInfoData(GoodsDetailsData data, String msg);

    void loadGGData(GoodsDetailsGGData data, String msg);

    void loadAddCarComplete(String msg);

    void loadAddGoodsShareComplete(String msg);

}
