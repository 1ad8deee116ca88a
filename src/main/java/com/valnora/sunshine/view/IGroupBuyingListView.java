/*
 * A single callback delivering the group-buying list bean and the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.GroupBuyingListBean;

public interface IGroupBuyingListView extends IBaseView {
    void loadListData(GroupBuyingListBean data, String msg);
}
