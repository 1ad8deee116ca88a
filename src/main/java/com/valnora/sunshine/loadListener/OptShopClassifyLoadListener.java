/*
 * Two classification results arrive separately: OptShopClassifyListBean through loadListData and
 * OptShopClassify2ListBean through loadList2Data, each with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;

public interface OptShopClassifyLoadListener<T> extends BaseLoadListener {
    void loadListData(OptShopClassifyListBean data, String msg);

    void loadList2Data(OptShopClassify2ListBean data, String msg);
}
