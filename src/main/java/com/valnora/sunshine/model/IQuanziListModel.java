/*
 * Declares a typed Quanzi list load and a like action that share QuanziListLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.QuanziListBean;
import com.valnora.sunshine.loadListener.QuanziListLoadListener;

public interface IQuanziListModel {
    void getListData(final String tag, final QuanziListLoadListener<QuanziListBean> loadListener);

    /**
     * This action passes a raw listener and declares no result bean.
     */
    void getZanData(final String tag, final QuanziListLoadListener loadListener);
}
