/*
 * Declares a typed label-list load plus submit and QiNiu token calls, all sharing
 * QuanziAddListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.QuanziAddLabelBean;
import com.valnora.sunshine.loadListener.QuanziAddListener;

public interface IQuanziAddModel {
    void getLabelListData(final String tag, final QuanziAddListener<QuanziAddLabelBean> loadListener);

    /**
     * The submit and token methods pass a raw listener.
     */
    void getSubmitData(final String tag, final QuanziAddListener loadListener);

    void getQiNiuTokenData(final String tag, final QuanziAddListener loadListener);
}
