/*
 * Declares seven callbacks, each with a String msg. Five deliver bean results and two report a
 * boolean flag. The last four share their signatures with IRedPacketShareReleaseView, and
 * ReleaseBean is also the type that IReleaseView receives.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;

public interface IReleaseInforMationView extends IBaseView {

    void loadReleaseComplete(ReleaseBean releaseBean, String msg);
    void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg);
    void loadSubmitComplete(ReleaseInforMationSubmitBean submitBean, String msg);
    void loadPayComplete(ReleaseInforMationPayBean payBean, String msg);
    void loadPayWayComplete(PayWayBean payWayBean, String msg);
    /**
     * isExist and isSuccess are plain booleans, so any detail beyond the flag can only travel in
     * msg.
     */
    void loadCheckPayPswComplete(boolean isExist, String msg);
    void loadPayPswComplete(boolean isSuccess, String msg);
}
