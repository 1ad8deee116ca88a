/*
 * Declares three red-packet loads (incoming list, outgoing list and user info), all taking a tag
 * and a MyRedPacketLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;
import com.valnora.sunshine.loadListener.MyRedPacketLoadListener;

public interface IMyRedPacketModel {
    void loadInData(final String tag, final MyRedPacketLoadListener<MyRedPackInListBean> loadListener);

    /**
     * The result bean is the part that differs between the three calls.
     */
    void loadOutData(final String tag, final MyRedPacketLoadListener<MyRedPackOutListBean> loadListener);

    void loadUserData(final String tag, final MyRedPacketLoadListener<MyRedPacketInfoBean> loadListener);
}
