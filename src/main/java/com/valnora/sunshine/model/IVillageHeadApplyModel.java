/*
 * Declares a typed apply-code load plus submit and QiNiu token calls, all sharing
 * VillageHeadApplyLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.VillageHeadApplyCodeBean;
import com.valnora.sunshine.loadListener.VillageHeadApplyLoadListener;

public interface IVillageHeadApplyModel {
    void loadVillageHeadApplyCodeData(final String tag, final VillageHeadApplyLoadListener<VillageHeadApplyCodeBean> loadListener);

    /**
     * The submit and token methods pass a raw listener.
     */
    void loadSubmitData(final String tag, final VillageHeadApplyLoadListener loadListener);

    void getQiNiuTokenData(final String tag, final VillageHeadApplyLoadListener loadListener);
}
