/*
 * Callbacks for a notice screen: submitting a notice reports only a message, while the notice list
 * arrives as a bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageNoticeListBean;

public interface VillageNoticeListLoadListener<T> extends BaseLoadListener {

    // 提交
    void loadSuccessSubmitNotice(String msg);


    // 加载公告
    void loadSuccessVillageNoticeList(VillageNoticeListBean loadData,String msg);
}
