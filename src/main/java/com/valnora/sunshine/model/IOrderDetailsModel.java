/*
 * Declares a typed order-details load and a getWuliuData call that share OrderDetailsLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.OrderDetailsBean;
import com.valnora.sunshine.loadListener.OrderDetailsLoadListener;

public interface IOrderDetailsModel {
    void getInfoData(final String tag, final OrderDetailsLoadListener<OrderDetailsBean> loadListener);

    /**
     * The listener is raw here, so no result type is declared.
     */
    void getWuliuData(final String tag, final OrderDetailsLoadListener loadListener);
}
