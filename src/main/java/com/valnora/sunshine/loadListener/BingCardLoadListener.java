/*
 * Reports a BingCardCityBean city list, a BingCardBean through loadInfoData, and a submit result
 * that carries only a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BingCardCityBean;

public interface BingCardLoadListener<T> extends BaseLoadListener {
    void loadCityListData(BingCardCityBean data, String msg);

    void loadInfoData(BingCardBean data, String msg);

    void loadSubmitData(String msg);
}
