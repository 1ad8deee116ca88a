/*
 * Declares two loads that share RedPacketShareEarnListLoadListener: the earn list
 * (RedPacketShareEarnListListBean) and share data (ShareBean).
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;
import com.valnora.sunshine.bean.ShareBean;
import com.valnora.sunshine.loadListener.RedPacketShareEarnListLoadListener;

public interface IRedPacketShareEarnListModel {
    void loadListData(final String tag, final RedPacketShareEarnListLoadListener<RedPacketShareEarnListListBean> loadListener);

    void loadShareData(final String tag, final RedPacketShareEarnListLoadListener<ShareBean> loadListener);
}
