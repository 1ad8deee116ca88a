/*
 * Three calls that each take a params string and return nothing, so results reach the caller only
 * through the BingCardLoadListener passed in.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BingCardCityBean;
import com.valnora.sunshine.loadListener.BingCardLoadListener;

public interface IBingCardModel {

    /**
     * Delivers a BingCardBean to the listener.
     */
    void getInfoData(String params, final BingCardLoadListener<BingCardBean> bingCardLoadListener);

    void getCityListData(String params, final BingCardLoadListener<BingCardCityBean> bingCardLoadListener);

    /**
     * The listener is raw here, so no result type is declared for the submit outcome.
     */
    void submitData(String params, final BingCardLoadListener bingCardLoadListener);
}
