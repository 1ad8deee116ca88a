/*
 * Carries three results: an ApplicantEntityMyCunSetInfoBean through loadInfoData, a QiNiuBean
 * token, and a submit outcome that has only a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityMyCunSetInfoBean;
import com.valnora.sunshine.bean.QiNiuBean;

public interface ApplicantEntityMyCunSetLoadListener<T> extends BaseLoadListener {
    void loadInfoData(ApplicantEntityMyCunSetInfoBean data, String msg);

    void loadQiNiuToken(QiNiuBean data, String msg);

    void loadSubmitData(String msg);
}
