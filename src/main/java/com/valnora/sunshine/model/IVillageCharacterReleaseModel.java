/*
 * Declares a QiNiu token fetch and a submit that share VillageCharacterReleaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.loadListener.VillageCharacterReleaseLoadListener;

public interface IVillageCharacterReleaseModel {
    /**
     * Unlike the other token methods in this package, this one types its listener with QiNiuBean.
     */
    void getQiNiuTokenData(final String tag, final VillageCharacterReleaseLoadListener<QiNiuBean> loadListener);

    void getSubmitData(final String tag, final VillageCharacterReleaseLoadListener loadListener);
}
