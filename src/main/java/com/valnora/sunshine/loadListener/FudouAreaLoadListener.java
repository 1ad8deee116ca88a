/*
 * Two independent callbacks: loadListData gets a FudouShopListBean and loadInfoData gets a
 * FudouAreaInfoBean, each alongside a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouShopListBean;

public interface FudouAreaLoadListener<T> extends BaseLoadListener {
    void loadListData(FudouShopListBean data, String msg);

    void loadInfoData(FudouAreaInfoBean data, String msg);
}
