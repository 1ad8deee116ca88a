/*
 * Declares six callbacks, each with a String msg. Four deliver bean results and two report a
 * boolean flag. loadPayComplete, loadPayWayComplete and both boolean callbacks have the same
 * signatures in IReleaseInforMationView.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.RedPacketShareReleaseBean;
import com.valnora.sunshine.bean.RedPacketShareReleaseSubmitBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;

public interface IRedPacketShareReleaseView extends IBaseView{

    void loadData(RedPacketShareReleaseBean releaseBean, String msg);
    void loadSubmitData(RedPacketShareReleaseSubmitBean submitBean, String msg);
    void loadPayComplete(ReleaseInforMationPayBean payBean, String msg);
    void loadPayWayComplete(PayWayBean payWayBean, String msg);
    /**
     * Both boolean callbacks carry a plain flag, so the msg String is the only further detail they
     * give.
     */
    void loadCheckPayPswComplete(boolean isExist, String msg);
    void loadPayPswComplete(boolean isSuccess, String msg);
}
