/*
 * Two void calls over MineInforMationCertificationLoadListener. getQiNiuTokenData yields a
 * QiNiuBean, and getSubmitData's raw listener declares no result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.loadListener.MineInforMationCertificationLoadListener;

public interface IMineInforMationCertificationModel {

    void getSubmitData(String params, final MineInforMationCertificationLoadListener mineInforMationCertificationLoadListener);

    void getQiNiuTokenData(String params, final MineInforMationCertificationLoadListener<QiNiuBean> mineInforMationCertificationLoadListener);
}
