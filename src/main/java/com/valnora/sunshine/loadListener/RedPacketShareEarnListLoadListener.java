/*
 * Callbacks for the share earnings screen: one delivers the earnings list bean and the other the
 * share content bean, each with a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;
import com.valnora.sunshine.bean.ShareBean;

public interface RedPacketShareEarnListLoadListener<T> extends BaseLoadListener {


    // 加载分享收益数据
    void loadListData(RedPacketShareEarnListListBean loadData, String msg);

    // 加载分享内容
    void loadShareData(ShareBean loadData, String msg);
}
