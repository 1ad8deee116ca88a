/*
 * Declares two typed list loads, Cun and Zhen, and a submit, all sharing SettledInLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.SettledInListBean;
import com.valnora.sunshine.loadListener.SettledInLoadListener;

public interface ISettledInModel {
    /**
     * Both list loads deliver the same SettledInListBean type.
     */
    void getCunListData(final String tag, final SettledInLoadListener<SettledInListBean> loadListener);

    void getZhenListData(final String tag, final SettledInLoadListener<SettledInListBean> loadListener);

    void getSubmitData(final String tag, final SettledInLoadListener loadListener);
}
