/*
 * Callbacks for the village head application: a QiNiuBean upload token, the code bean, and the
 * submit message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.VillageHeadApplyCodeBean;

public interface IVillageHeadApplyView extends IBaseView {
    void loadQiNiuTokenComplete(QiNiuBean data, String message);

    void loadVillageHeadApplyComplete(VillageHeadApplyCodeBean data);

    void loadSubmitComplete(String message);
}
