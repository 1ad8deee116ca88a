/*
 * One void call that delivers a MyIntegralDetailsListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyIntegralDetailsListBean;

public interface IMyIntegralDetailsListModel {

    void getListData(String params, final BaseLoadListener<MyIntegralDetailsListBean> baseLoadListener);
}
