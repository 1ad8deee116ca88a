/*
 * Declares a single preferred-store profit-details load whose listener receives a
 * PreferredStoreProfitDetailsBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PreferredStoreProfitDetailsBean;
import com.valnora.sunshine.loadListener.PreferredStoreProfitDetailsLoadListener;

public interface IPreferredStoreProfitDetialsModel {
    void getInfoData(final String tag, final PreferredStoreProfitDetailsLoadListener<PreferredStoreProfitDetailsBean> loadListener);
}
