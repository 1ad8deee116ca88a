/*
 * Callbacks for a details screen: the details bean comes with a message, while deletion reports
 * only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.RememberFeelingDetailsBean;

public interface RememberFeelingsDetailsLoadListener<T> extends BaseLoadListener {

    // 加载详情数据
    void loadDetailsData(RememberFeelingDetailsBean loadData, String msg);


    // 加载删除
    void loadDelData(String msg);
}
