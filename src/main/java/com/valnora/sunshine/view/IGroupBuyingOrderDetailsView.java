/*
 * Callbacks for a group-buying order's details: the order bean, the Wuliu data as a raw string,
 * and the Tuan face list, each with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;

public interface IGroupBuyingOrderDetailsView extends IBaseView {
    void loadInfoData(GroupBuyingOrderDetailsBean data, String msg);

    void loadInfoWuliuData(String data, String msg);

    void loadTuanFaceData(GroupBuyingGoodsDetailsFaceListBean data, String msg);
}
