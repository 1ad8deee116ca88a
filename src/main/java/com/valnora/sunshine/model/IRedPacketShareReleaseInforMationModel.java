/*
 * Declares the red-packet share release calls: submit and QiNiu token with a raw listener, and a
 * typed business-card load.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.loadListener.RedPacketShareReleaseInforMationLoadListener;

public interface IRedPacketShareReleaseInforMationModel {
    void getSubmitData(final String tag, final RedPacketShareReleaseInforMationLoadListener loadListener);

    void getQiNiuTokenData(final String tag, final RedPacketShareReleaseInforMationLoadListener loadListener);

    /**
     * This method has the same name and bean as the one in IUserHomePageModel, but takes a
     * different listener type.
     */
    void loadSuccessUserBusinessCard(final String tag, final RedPacketShareReleaseInforMationLoadListener<UserBusinessCardBean> loadListener);
}
