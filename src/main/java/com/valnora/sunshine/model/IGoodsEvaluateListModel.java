/*
 * One void call that delivers a GoodsEvaluateListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;

public interface IGoodsEvaluateListModel {

    void getListData(String params, final BaseLoadListener<GoodsEvaluateListBean> baseLoadListener);
}
