/*
 * Declares two fetches reporting through VillageOtherDetailsLoadListener: one typed to
 * VillageListBean, the same bean IVillageModel uses for its thing list, and one to
 * VillageOtherDetailsBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherDetailsBean;
import com.valnora.sunshine.loadListener.VillageOtherDetailsLoadListener;

public interface IVillageOtherDetailsModel {
    void getVillageThingListData(String params, final VillageOtherDetailsLoadListener<VillageListBean> loadListener);

    void getVillageOtherDetailsData(String params, final VillageOtherDetailsLoadListener<VillageOtherDetailsBean> loadListener);
}
