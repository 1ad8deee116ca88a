/*
 * One void call that delivers a FudouGoodsDetailsData through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.FudouGoodsDetailsData;

public interface IFudouGoodsDetailsModel {

    void getInfoData(String params, final BaseLoadListener<FudouGoodsDetailsData> baseLoadListener);
}
