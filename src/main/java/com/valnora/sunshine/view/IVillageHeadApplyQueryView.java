/*
 * A single callback delivering the village head application query result, with no server message
 * passed.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.VillageHeadApplyQueryBean;

public interface IVillageHeadApplyQueryView extends IBaseView {
    void loadVillageHeadApplyComplete(VillageHeadApplyQueryBean data);
}
