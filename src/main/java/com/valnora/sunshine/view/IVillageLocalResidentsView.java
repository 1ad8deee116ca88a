/*
 * A single callback delivering the local residents bean together with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;

public interface IVillageLocalResidentsView extends IBaseView {
    void loadLoaclResidentsComplete(VillageLocalResidentsBean data, String messgae);
}
