/*
 * Callbacks for a list screen: the list bean comes with a message, while deletion reports only a
 * message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.RememberFeelingListBean;

public interface RememberFeelingsListLoadListener<T> extends BaseLoadListener {

    // 加载列表数据
    void loadListData(RememberFeelingListBean loadData, String msg);


    // 加载删除
    void loadDelData(String msg);
}
