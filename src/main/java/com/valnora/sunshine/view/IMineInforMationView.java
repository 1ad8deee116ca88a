/*
 * Declares five callbacks. Four pair a result object with a String msg, while loadSubmitComplete
 * carries only a String result. Nothing here fixes the order in which they arrive, and
 * loadMineInforMationComplete has the same signature as in IHomePageView.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.QiNiuBean;

public interface IMineInforMationView extends IBaseView {
    void loadCunStationComplete(CunStationBean cunStationBean, String msg);
    void loadMineInforMationComplete(MineInforMationBean inforMationBean, String msg);
    void loadOrderCountComplete(OrderCountBean countBean, String msg);
    void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg);
    void loadSubmitComplete(String result);

}
