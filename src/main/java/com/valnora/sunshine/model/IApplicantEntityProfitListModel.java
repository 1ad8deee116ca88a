/*
 * Declares a single tag-keyed list fetch that reports an ApplicantEntityProfitListBean through its
 * typed listener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;
import com.valnora.sunshine.loadListener.ApplicantEntityProfitListLoadListener;

/**
 * 服务站 收益列表
 */
public interface IApplicantEntityProfitListModel {
    void getListData(final String tag, final ApplicantEntityProfitListLoadListener<ApplicantEntityProfitListBean> loadListener);
}
