/*
 * Declares a single sign-gift list load whose listener receives a SignGiftListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.SignGiftListBean;

public interface ISignGiftListModel {
    void getListData(final String tag, final BaseLoadListener<SignGiftListBean> loadListener);
}
