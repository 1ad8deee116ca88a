/*
 * One void call that reports a HomeListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.HomeListBean;

public interface IHomeModel {

    void getList(String params, final BaseLoadListener<HomeListBean> baseLoadListener);
}
