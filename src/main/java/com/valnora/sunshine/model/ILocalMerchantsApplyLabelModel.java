/*
 * One void call that delivers a LocalMerchantsApplyLabelListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.LocalMerchantsApplyLabelListBean;

public interface ILocalMerchantsApplyLabelModel {

    void getLabelData(String params, final BaseLoadListener<LocalMerchantsApplyLabelListBean> baseLoadListener);
}
