/*
 * Delivers a GroupBuyingOrderDetailsBean, a Wuliu result as a plain String, and the Tuan face list
 * typed as GroupBuyingGoodsDetailsFaceListBean, each with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;

public interface GroupBuyingOrderDetailsLoadListener<T> extends BaseLoadListener {
    void loadInfoData(GroupBuyingOrderDetailsBean data, String msg);

    void loadWuliuData(String data, String msg);

    void loadTuanFaceData(GroupBuyingGoodsDetailsFaceListBean data, String msg);
}
