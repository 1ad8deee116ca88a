/*
 * No beans here: both pay password callbacks report a boolean sta, and loadPayData reports a
 * message only.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;

public interface LocalMerchantsDetailsPayLoadListener<T> extends BaseLoadListener {

    void loadCheckPayPsw(boolean sta,String msg);

    void loadPayPsw(boolean sta,String msg);

    void loadPayData(String msg);
}
