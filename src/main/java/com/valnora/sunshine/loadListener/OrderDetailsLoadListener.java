/*
 * loadInfoData receives an OrderDetailsBean; loadWuliuData receives its result as a plain String
 * plus a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.OrderDetailsBean;

public interface OrderDetailsLoadListener<T> extends BaseLoadListener {
    void loadInfoData(OrderDetailsBean data, String msg);

    void loadWuliuData(String data, String msg);
}
