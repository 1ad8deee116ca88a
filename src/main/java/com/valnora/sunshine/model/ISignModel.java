/*
 * Declares two loads that share SignLoadListener: sign info (SignBean) and the signed result
 * (SignedBean).
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignedBean;
import com.valnora.sunshine.loadListener.SignLoadListener;

public interface ISignModel {
    void getInfoData(final String tag, final SignLoadListener<SignBean> loadListener);

    void getSignedData(final String tag, final SignLoadListener<SignedBean> loadListener);
}
