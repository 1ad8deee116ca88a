/*
 * Callbacks for releasing a red packet share: labels with amount, the submit result, the payment
 * result and the available pay ways each come back as a bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.RedPacketShareReleaseBean;
import com.valnora.sunshine.bean.RedPacketShareReleaseSubmitBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;

/**
 * The two pay password callbacks carry a boolean outcome instead of a bean, alongside the message.
 */
public interface RedPacketShareReleaseLoadListener<T> extends BaseLoadListener {
    // 加载分享红包赚钱标签 和 查询红包金额
    void loadData(RedPacketShareReleaseBean loadData, String msg);

    // 加载提交数据信息
    void loadSubmitData(RedPacketShareReleaseSubmitBean submit, String msg);


    // 加载支付结果
    void loadPayData(ReleaseInforMationPayBean loadData, String msg);

    // 加载支付方式
    void loadPayWayData(PayWayBean loadData, String msg);

    // 检查是否设置支付密码
    void loadCheckPayPsw(boolean isSuccess, String msg);

    // 加载设置支付密码
    void loadPayPsw(boolean isSuccess, String msg);
}
