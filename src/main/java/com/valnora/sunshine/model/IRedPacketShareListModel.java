/*
 * Declares two loads that share RedPacketShareListLoadListener: one for user info
 * (MyRedPacketShareListInfoBean) and one for the share list (MyRedPacketShareListListBean).
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.MyRedPacketShareListInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;
import com.valnora.sunshine.loadListener.RedPacketShareListLoadListener;

public interface IRedPacketShareListModel {
    void loadUserInfoData(final String tag, final RedPacketShareListLoadListener<MyRedPacketShareListInfoBean> loadListener);

    void loadListData(final String tag, final RedPacketShareListLoadListener<MyRedPacketShareListListBean> loadListener);
}
