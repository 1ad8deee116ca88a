/*
 * Declares four village fetches sharing VillageListLoadListener: one typed to
 * MyVillageDetailsBean, two to VillageListBean and one to VillageOtherListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;
import com.valnora.sunshine.loadListener.VillageListLoadListener;

public interface IVillageModel {
    void getMyVillageDetailsData(String params, final VillageListLoadListener<MyVillageDetailsBean> loadListener);

    /**
     * This method and getVillageCharacterListData share the VillageListBean payload, so one
     * listener of that type can serve both.
     */
    void getVillageThingListData(String params, final VillageListLoadListener<VillageListBean> loadListener);

    void getVillageCharacterListData(String params, final VillageListLoadListener<VillageListBean> loadListener);

    void getVillageOtherListData(String params, final VillageListLoadListener<VillageOtherListBean> loadListener);
}
