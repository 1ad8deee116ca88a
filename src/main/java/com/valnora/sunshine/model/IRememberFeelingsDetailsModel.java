/*
 * Declares a typed details load and a delete action that share
 * RememberFeelingsDetailsLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.RememberFeelingDetailsBean;
import com.valnora.sunshine.loadListener.RememberFeelingsDetailsLoadListener;

public interface IRememberFeelingsDetailsModel {
    void getDetailsData(final String tag, final RememberFeelingsDetailsLoadListener<RememberFeelingDetailsBean> loadListener);

    /**
     * The listener is raw here, so no result type is declared.
     */
    void delData(final String tag, final RememberFeelingsDetailsLoadListener loadListener);
}
