/*
 * Callback that hands back the withdrawal record list bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;

public interface WithdrawalRecordListLoadListener<T> extends BaseLoadListener {

    // 加载提现记录列表
    void loadListData(WithdrawalRecordListBean loadData, String msg);
}
