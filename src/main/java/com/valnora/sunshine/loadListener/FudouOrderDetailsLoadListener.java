/*
 * loadInfoData gets a FudouOrderDetailsBean; loadWuliuData gets its payload as a plain String, not
 * a bean.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.FudouOrderDetailsBean;

public interface FudouOrderDetailsLoadListener<T> extends BaseLoadListener {
    void loadInfoData(FudouOrderDetailsBean data, String msg);

    void loadWuliuData(String data, String msg);
}
