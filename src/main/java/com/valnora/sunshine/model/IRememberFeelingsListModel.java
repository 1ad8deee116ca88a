/*
 * Declares a typed list load and a delete action that share RememberFeelingsListLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.RememberFeelingListBean;
import com.valnora.sunshine.loadListener.RememberFeelingsListLoadListener;

public interface IRememberFeelingsListModel {
    void getListData(final String tag, final RememberFeelingsListLoadListener<RememberFeelingListBean> loadListener);

    /**
     * The raw listener here carries no declared result bean.
     */
    void getDelData(final String tag, final RememberFeelingsListLoadListener loadListener);
}
