/*
 * Declares one tag-keyed fetch reporting a WithdrawalRecordListBean through
 * WithdrawalRecordListLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.WithdrawalRecordListBean;
import com.valnora.sunshine.loadListener.WithdrawalRecordListLoadListener;

/**
 * 提现记录列表
 */
public interface IWithdrawalRecordListModel {
    void getListData(final String tag, final WithdrawalRecordListLoadListener<WithdrawalRecordListBean> loadListener);
}
