/*
 * loadListData delivers a CarListBean; the add-number and delete operations report back only with
 * a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.CarListBean;

public interface CarListLoadListener<T> extends BaseLoadListener {
    void loadListData(CarListBean data, String msg);

    void loadAddNumData(String msg);

    void loadDelData(String msg);
}
