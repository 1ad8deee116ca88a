/*
 * Callbacks for withdrawal: the card info, the submit message, whether a pay password exists, and
 * whether the pay password request succeeded.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.BingCardBean;

/**
 * 提现
 */
public interface IWithdrawalView extends IBaseView {
    void loadInfoData(BingCardBean data, String msg);
    void loadSubmitData(String msg);
    void loadCheckPayPswComplete(boolean isExist, String msg);
    void loadPayPswComplete(boolean isSuccess, String msg);
}
