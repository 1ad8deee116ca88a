/*
 * Delivers group-buying goods results: details, two Tuan list callbacks, the Tuan face list, and
 * GG data as the shared GoodsDetailsGGData type.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;

public interface GroupBuyingGoodsDetailsLoadListener<T> extends BaseLoadListener {
    void loadInfoComplete(GroupBuyingGoodsDetailsData data, String msg);

    void loadInfoTuanListComplete(GroupBuyingGoodsDetailsListBean data, String msg);
    /**
     * Same GroupBuyingGoodsDetailsListBean type as loadInfoTuanListComplete; the separate callback
     * lets an implementer tell the two loads apart.
     */
    void loadInfoTuanListDialogComplete(GroupBuyingGoodsDetailsListBean data, String msg);

    void loadInfoTuanFaceListComplete(GroupBuyingGoodsDetailsFaceListBean data, String msg);

    void loadGGComplete(GoodsDetailsGGData data, String msg);

}
