/*
 * Declares a notice-list fetch typed to VillageNoticeListBean and a submit call whose
 * VillageNoticeListLoadListener is raw-typed.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.VillageNoticeListBean;
import com.valnora.sunshine.loadListener.VillageNoticeListLoadListener;

public interface IVillageNoticeListModel {
    void getNoticeListData(String params, final VillageNoticeListLoadListener<VillageNoticeListBean> loadListener);

    void submitNoticeData(String params, final VillageNoticeListLoadListener loadListener);
}
