/*
 * Three void calls that share ConvenientTelReleaseLoadListener. getQiNiuTokenData yields a
 * QiNiuBean and getTelTypeData yields a ConvenientTelTypeListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.ConvenientTelTypeListBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.loadListener.ConvenientTelReleaseLoadListener;

public interface IConvenientTelTypeReleaseModel {

    /**
     * The raw listener means the submit outcome carries no declared bean type.
     */
    void getSubmitData(String params, final ConvenientTelReleaseLoadListener convenientTelReleaseLoadListener);

    void getQiNiuTokenData(String params, final ConvenientTelReleaseLoadListener<QiNiuBean> convenientTelReleaseLoadListener);

    void getTelTypeData(String params, final ConvenientTelReleaseLoadListener<ConvenientTelTypeListBean> convenientTelReleaseLoadListener);
}
