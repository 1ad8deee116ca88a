/*
 * Declares the red-packet share release calls, all passing a tag and a
 * RedPacketShareReleaseLoadListener. Typed loads cover release data, submit results, pay ways and
 * payment. The two pay-password methods take the raw listener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.RedPacketShareReleaseBean;
import com.valnora.sunshine.bean.RedPacketShareReleaseSubmitBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.loadListener.RedPacketShareReleaseLoadListener;

public interface IRedPacketShareReleaseModel {
    void loadData(final String tag, final RedPacketShareReleaseLoadListener<RedPacketShareReleaseBean> loadListener);

    void loadSubmitData(final String tag, final RedPacketShareReleaseLoadListener<RedPacketShareReleaseSubmitBean> loadListener);

    void getPayWayData(final String tag, final RedPacketShareReleaseLoadListener<PayWayBean> loadListener);

    /**
     * Both password methods (set and check) declare no result bean, so their listeners receive no
     * typed data.
     */
    void getPayPswData(final String tag, final RedPacketShareReleaseLoadListener loadListener);

    void getCheckPayPswData(final String tag, final RedPacketShareReleaseLoadListener loadListener);

    /**
     * Payment results reuse ReleaseInforMationPayBean, the same bean as IReleaseInforMationModel's
     * getPayData.
     */
    void getPayData(final String tag, final RedPacketShareReleaseLoadListener<ReleaseInforMationPayBean> loadListener);
}
