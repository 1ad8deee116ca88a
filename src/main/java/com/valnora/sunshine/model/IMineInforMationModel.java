/*
 * Five void calls over MineInforMationLoadListener that each take a params string. Four of them
 * type the listener to MineInforMationBean, CunStationBean, QiNiuBean or OrderCountBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.loadListener.MineInforMationLoadListener;

public interface IMineInforMationModel {

    void loadMineInforMationData(String params, final MineInforMationLoadListener<MineInforMationBean> mineInforMationLoadListener);

    void getCunStation(String params, final MineInforMationLoadListener<CunStationBean> mineInforMationLoadListener);

    /**
     * The raw listener means the submit outcome has no declared bean type.
     */
    void getSubmitData(String params, final MineInforMationLoadListener mineInforMationLoadListener);

    /**
     * Yields QiNiuBean, the same type as the token calls in the certification and tel-release
     * models.
     */
    void getQiNiuTokenData(String params, final MineInforMationLoadListener<QiNiuBean> mineInforMationLoadListener);

    void getOrderCount(String params, final MineInforMationLoadListener<OrderCountBean> mineInforMationLoadListener);
}
