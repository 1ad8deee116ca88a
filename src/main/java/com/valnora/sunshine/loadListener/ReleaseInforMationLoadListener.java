/*
 * Callbacks for releasing information with payment: submit data, release data, payment result, pay
 * ways and upload token each come back as a bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;

/**
 * Checking and setting the pay password report only a success flag and a message; no bean is
 * passed for them.
 */
public interface ReleaseInforMationLoadListener<T> extends BaseLoadListener {

    // 加载点击发布资讯后的 提交数据信息
    void loadSubmitData(ReleaseInforMationSubmitBean submit, String msg);

    // 加载发布数据信息
    void loadReleaseData(ReleaseBean loadData, String msg);


    // 加载支付结果
    void loadPayData(ReleaseInforMationPayBean loadData, String msg);

    // 加载支付方式
    void loadPayWayData(PayWayBean loadData, String msg);

    // 检查是否设置支付密码
    void loadCheckPayPsw(boolean isSuccess, String msg);

    // 加载设置支付密码
    void loadPayPsw(boolean isSuccess, String msg);

    // 加载七牛云Token
    void loadQiNiuToken(QiNiuBean loadData, String msg);
}
