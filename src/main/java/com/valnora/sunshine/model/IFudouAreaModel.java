/*
 * Two void calls over FudouAreaLoadListener. getInfoData yields a FudouAreaInfoBean and
 * getListData yields a FudouShopListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouShopListBean;
import com.valnora.sunshine.loadListener.FudouAreaLoadListener;

public interface IFudouAreaModel {

    void getInfoData(String params, final FudouAreaLoadListener<FudouAreaInfoBean> fudouAreaLoadListener);

    void getListData(String params, final FudouAreaLoadListener<FudouShopListBean> fudouAreaLoadListener);
}
