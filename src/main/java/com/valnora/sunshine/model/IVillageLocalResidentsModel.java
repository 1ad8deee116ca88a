/*
 * Declares two fetches that take a params string and both report a VillageLocalResidentsBean
 * through BaseLoadListener, so first and further results share one bean type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;

public interface IVillageLocalResidentsModel {
    void getVillageLocalResidentsData(String params, final BaseLoadListener<VillageLocalResidentsBean> loadListener);

    void getVillageLocalResidentsMoreData(String params, final BaseLoadListener<VillageLocalResidentsBean> loadListener);
}
