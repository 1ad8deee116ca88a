/*
 * Callbacks for the village screen: the message from a go-to-village-address request, the village
 * list and the character list (both as VillageListBean), the other villages list, and my village
 * details.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;

public interface IVillageView extends IBaseView {
    void loadGotoCunAddrsComplete(String message);

    void loadVillageListComplete(VillageListBean data);

    void loadVillageCharacterListComplete(VillageListBean data);

    void loadVillageOtherListComplete(VillageOtherListBean data);

    void loadMyVillageDetailsComplete(MyVillageDetailsBean data);
}
