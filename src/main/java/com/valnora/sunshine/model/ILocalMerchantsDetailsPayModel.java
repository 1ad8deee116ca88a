/*
 * Three void calls that take a params string. Every listener here is a raw
 * LocalMerchantsDetailsPayLoadListener, so none of them declares a result bean type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.loadListener.LocalMerchantsDetailsPayLoadListener;

public interface ILocalMerchantsDetailsPayModel {

    void getPayData(String params, final LocalMerchantsDetailsPayLoadListener localMerchantsDetailsPayLoadListener);

    void getCheckPayPswData(String params, final LocalMerchantsDetailsPayLoadListener localMerchantsDetailsPayLoadListener);

    void getPayPswData(String params, final LocalMerchantsDetailsPayLoadListener localMerchantsDetailsPayLoadListener);
}
