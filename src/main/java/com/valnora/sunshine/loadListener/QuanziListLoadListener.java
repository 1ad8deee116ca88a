/*
 * Callbacks for the list screen: the list arrives as a bean with a message, while a like result
 * carries only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QuanziListBean;

public interface QuanziListLoadListener<T> extends BaseLoadListener {

    // 加载列表数据
    void loadListData(QuanziListBean loadData, String msg);

    // 加载点赞
    void loadZanData(String msg);
}
