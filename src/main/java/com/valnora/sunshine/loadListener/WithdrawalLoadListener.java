/*
 * Callbacks for withdrawal: the info bean comes with a message, submission reports only a message,
 * and pay password check and setup report a success flag.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.BingCardBean;

public interface WithdrawalLoadListener<T> extends BaseLoadListener {

    // 加载 提现信息
    void loadInfoData(BingCardBean loadData, String msg);


    // 加载 提交信息
    void loadSubmitData(String msg);

    // 检查是否设置支付密码
    void loadCheckPayPsw(boolean isSuccess, String msg);

    // 加载设置支付密码
    void loadPayPsw(boolean isSuccess, String msg);

}
