/*
 * Declares a load named like IVillageHeadApplyModel's code load, but typed with BaseLoadListener
 * of VillageHeadApplyQueryBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageHeadApplyQueryBean;

public interface IVillageHeadApplyQueryModel {
    void loadVillageHeadApplyCodeData(final String tag, final BaseLoadListener<VillageHeadApplyQueryBean> loadListener);
}
