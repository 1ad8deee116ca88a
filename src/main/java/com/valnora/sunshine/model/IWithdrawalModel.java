/*
 * Declares four tag-keyed calls sharing WithdrawalLoadListener; only getInfoData is typed, to
 * BingCardBean, while the two pay-password calls and submit take the raw listener, so their
 * payloads are unchecked.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.loadListener.WithdrawalLoadListener;

/**
 * 提现：银行卡信息、支付密码、提交
 */
public interface IWithdrawalModel {
    void getInfoData(final String tag, final WithdrawalLoadListener<BingCardBean> loadListener);
    void getCheckPayPswData(final String tag, final WithdrawalLoadListener loadListener);
    void getPayPswData(final String tag, final WithdrawalLoadListener loadListener);
    void submitData(final String tag, final WithdrawalLoadListener loadListener);
}
