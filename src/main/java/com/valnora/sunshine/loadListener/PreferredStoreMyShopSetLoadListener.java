/*
 * Reports a QiNiuBean through loadQiniuData, and a submit outcome through loadSubmitData as a
 * message alone.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;

public interface PreferredStoreMyShopSetLoadListener<T> extends BaseLoadListener {
    void loadQiniuData(QiNiuBean data, String msg);

    void loadSubmitData(String msg);
}
