/*
 * One void call that delivers a LocalMerchantsListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.LocalMerchantsListBean;

public interface ILocalMerchantsListModel {

    void getListData(String params, final BaseLoadListener<LocalMerchantsListBean> baseLoadListener);
}
