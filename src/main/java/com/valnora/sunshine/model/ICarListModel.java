/*
 * Three void calls over CarListLoadListener. getListData yields a CarListBean, while getDelData
 * and getAddNumData use raw listeners with no declared result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.loadListener.CarListLoadListener;

public interface ICarListModel {

    void getListData(String params, final CarListLoadListener<CarListBean> carListLoadListener);

    void getDelData(String params, final CarListLoadListener carListLoadListener);

    void getAddNumData(String params, final CarListLoadListener carListLoadListener);
}
