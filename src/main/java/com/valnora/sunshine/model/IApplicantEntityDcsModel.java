/*
 * Declares one tag-keyed list fetch that reports an ApplicantEntityDcsListBean through a
 * BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;

/**
 * 助残云店 申请列表
 */
public interface IApplicantEntityDcsModel {
    void getListData(final String tag, final BaseLoadListener<ApplicantEntityDcsListBean> loadListener);
}
