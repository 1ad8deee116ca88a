/*
 * Two void calls over FudouOrderDetailsLoadListener. getInfoData yields a FudouOrderDetailsBean,
 * and getWuliuData's raw listener declares no result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.FudouOrderDetailsBean;
import com.valnora.sunshine.loadListener.FudouOrderDetailsLoadListener;

public interface IFudouOrderDetailsModel {

    void getInfoData(String params, final FudouOrderDetailsLoadListener<FudouOrderDetailsBean> fudouOrderDetailsLoadListener);

    void getWuliuData(String params, final FudouOrderDetailsLoadListener fudouOrderDetailsLoadListener);
}
