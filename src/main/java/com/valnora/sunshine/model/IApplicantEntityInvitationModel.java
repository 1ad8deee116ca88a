/*
 * Declares two tag-keyed fetches, each reporting through BaseLoadListener: one typed to
 * ApplicantEntityInvitationListBean, the other to ApplicantEntityInvitationProfitListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityInvitationListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationProfitListBean;

/**
 * 邀请的下级和邀请收益
 */
public interface IApplicantEntityInvitationModel {
    void getListData(final String tag, final BaseLoadListener<ApplicantEntityInvitationListBean> loadListener);
    void getProfitData(final String tag, final BaseLoadListener<ApplicantEntityInvitationProfitListBean> loadListener);
}
