/*
 * Declares a single wallet load whose listener is typed with MyWalletBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyWalletBean;

public interface IMyWalletModel {
    void loadMyWalletData(final String tag, final BaseLoadListener<MyWalletBean> loadListener);
}
