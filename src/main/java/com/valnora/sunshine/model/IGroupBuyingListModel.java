/*
 * One void call that delivers a GroupBuyingListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GroupBuyingListBean;

public interface IGroupBuyingListModel {

    void getListData(String params, final BaseLoadListener<GroupBuyingListBean> baseLoadListener);
}
