/*
 * One void call that delivers a MyIntegralListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyIntegralListBean;

public interface IMyIntegralListModel {

    void getListData(String params, final BaseLoadListener<MyIntegralListBean> baseLoadListener);
}
