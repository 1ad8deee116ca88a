/*
 * Reports a QiNiuBean token result and a submit outcome that carries only a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;

public interface MineInforMationCertificationLoadListener<T> extends BaseLoadListener {
    void loadQiNiuTokenData(QiNiuBean data, String msg);

    void loadSubmitData(String msg);
}
