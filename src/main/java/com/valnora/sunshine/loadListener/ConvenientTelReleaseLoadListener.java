/*
 * Three results reach the implementer: a ConvenientTelTypeListBean of types, a QiNiuBean token,
 * and a submit outcome reported as a message only.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ConvenientTelTypeListBean;
import com.valnora.sunshine.bean.QiNiuBean;

public interface ConvenientTelReleaseLoadListener<T> extends BaseLoadListener {
    void loadTelTypeData(ConvenientTelTypeListBean data, String msg);

    void loadSubmitData(String msg);

    void loadQiNiuToken(QiNiuBean data, String msg);
}
