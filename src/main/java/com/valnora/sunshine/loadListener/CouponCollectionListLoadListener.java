/*
 * A CouponCollectionListBean arrives through loadListData; loadSubmitData reports a submit result
 * as a message alone.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.CouponCollectionListBean;

public interface CouponCollectionListLoadListener<T> extends BaseLoadListener {
    void loadListData(CouponCollectionListBean data, String msg);

    void loadSubmitData(String msg);
}
