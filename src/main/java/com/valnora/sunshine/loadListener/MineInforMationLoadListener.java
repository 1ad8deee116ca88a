/*
 * Receives several independent results: MineInforMationBean user data, a CunStationBean, an
 * OrderCountBean, a QiNiuBean token, and a submit outcome reported by message alone.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.QiNiuBean;

public interface MineInforMationLoadListener<T> extends BaseLoadListener {

    void loadMineInforMationData(MineInforMationBean data, String msg);

    void loadCunStationComplete(CunStationBean data,String msg);

    void loadOrderCountComplete(OrderCountBean data,String msg);

    void loadSubmitData(String msg);

    void loadQiNiuTokenData(QiNiuBean data, String msg);
}
