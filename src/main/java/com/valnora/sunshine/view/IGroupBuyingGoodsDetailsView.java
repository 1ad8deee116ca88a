/*
 * Callbacks for the group-buying goods page: the details, the GG data, the Tuan list, and the Tuan
 * face list. The same Tuan list bean arrives through two callbacks, one for the page and one for a
 * dialog, so the screen knows where to show it.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;

public interface IGroupBuyingGoodsDetailsView extends IBaseView {
    void loadInfoComplete(GroupBuyingGoodsDetailsData data, String msg);

    void loadGGComplete(GoodsDetailsGGData data, String msg);

    void loadInfoTuanListComplete(GroupBuyingGoodsDetailsListBean data, String msg);

    void loadInfoTuanListDialogComplete(GroupBuyingGoodsDetailsListBean data, String msg);

    void loadInfoTuanFaceListComplete(GroupBuyingGoodsDetailsFaceListBean data, String msg);
}
