/*
 * Reports a QiNiuBean token result and, separately, a submit outcome carried only as a message
 * string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;

public interface ApplicantEntityDcsApplyLoadListener<T> extends BaseLoadListener {
    void loadQiNiuTokenData(QiNiuBean data, String msg);

    void loadSubmitData(String msg);
}
