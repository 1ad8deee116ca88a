/*
 * Callbacks for another village's page: its list bean and its details bean, neither carrying a
 * server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherDetailsBean;

public interface IVillageOtherDetailsView extends IBaseView {
    void loadVillageOtherListComplete(VillageListBean data);

    void loadVillageOtherDetailsComplete(VillageOtherDetailsBean data);
}
