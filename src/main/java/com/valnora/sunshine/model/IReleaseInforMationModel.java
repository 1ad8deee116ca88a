/*
 * Declares the information release calls, all passing a tag and a ReleaseInforMationLoadListener.
 * Release data, submit, pay ways and payment are typed with their beans. Pay password, password
 * check and QiNiu token take the raw listener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;
import com.valnora.sunshine.loadListener.ReleaseInforMationLoadListener;

public interface IReleaseInforMationModel {
    /**
     * This load returns the same ReleaseBean as IReleaseModel.loadReleaseData, but through a
     * different listener type.
     */
    void getReleaseData(final String tag, final ReleaseInforMationLoadListener<ReleaseBean> loadListener);

    void getSubmitData(final String tag, final ReleaseInforMationLoadListener<ReleaseInforMationSubmitBean> loadListener);

    void getPayWayData(final String tag, final ReleaseInforMationLoadListener<PayWayBean> loadListener);

    /**
     * This method and the next two pass a raw listener, so none of them declares a result bean.
     */
    void getPayPswData(final String tag, final ReleaseInforMationLoadListener loadListener);

    void getCheckPayPswData(final String tag, final ReleaseInforMationLoadListener loadListener);

    void getQiNiuTokenData(final String tag, final ReleaseInforMationLoadListener loadListener);

    void getPayData(final String tag, final ReleaseInforMationLoadListener<ReleaseInforMationPayBean> loadListener);
}
