/*
 * Two void calls that take a params string. submitPhoneData's listener is typed to
 * MineInforMationBean, while getCodeData's raw listener declares no result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.loadListener.BingPhoneLoadListener;

public interface IBingPhoneModel {

    void submitPhoneData(String params, final BingPhoneLoadListener<MineInforMationBean> bingPhoneLoadListener);

    void getCodeData(String params, final BingPhoneLoadListener bingPhoneLoadListener);
}
