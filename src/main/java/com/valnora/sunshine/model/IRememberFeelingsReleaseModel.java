/*
 * Declares a typed release-type load plus two submissions, new and change, that share
 * RememberFeelingsReleaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.RememberFeelingReleaseTypeBean;
import com.valnora.sunshine.loadListener.RememberFeelingsReleaseLoadListener;

public interface IRememberFeelingsReleaseModel {
    void getTypeData(final String tag, final RememberFeelingsReleaseLoadListener<RememberFeelingReleaseTypeBean> loadListener);

    /**
     * Both submit methods pass a raw listener.
     */
    void submitData(final String tag, final RememberFeelingsReleaseLoadListener loadListener);

    void submitChangeData(final String tag, final RememberFeelingsReleaseLoadListener loadListener);
}
