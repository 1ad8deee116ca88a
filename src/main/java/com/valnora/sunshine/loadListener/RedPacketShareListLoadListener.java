/*
 * Callbacks for the share list screen, which receives the user info bean and the list bean through
 * separate methods, each paired with a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyRedPacketShareListInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;

public interface RedPacketShareListLoadListener<T> extends BaseLoadListener {

    // 加载用户数据
    void loadUserInfoData(MyRedPacketShareListInfoBean loadData, String msg);

    // 加载列表数据
    void loadListData(MyRedPacketShareListListBean loadData, String msg);
}
