/*
 * A single callback delivering the withdrawal record list bean and the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;

/**
 * 提现记录列表
 */
public interface IWithdrawalRecordListView extends IBaseView {
    void loadListData(WithdrawalRecordListBean data, String msg);
}
