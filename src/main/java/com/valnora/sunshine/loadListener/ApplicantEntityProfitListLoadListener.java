/*
 * Single callback contract: loadListData receives a whole ApplicantEntityProfitListBean together
 * with a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;

public interface ApplicantEntityProfitListLoadListener<T> extends BaseLoadListener {
    void loadListData(ApplicantEntityProfitListBean data, String msg);
}
