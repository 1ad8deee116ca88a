/*
 * Callbacks for two lists on one screen, invited members and the profit from invitations, each
 * with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ApplicantEntityInvitationListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationProfitListBean;

/**
 * 邀请的下级和邀请收益
 */
public interface IApplicantEntityInvitationView extends IBaseView {
    void loadListData(ApplicantEntityInvitationListBean data, String msg);
    void loadProfitData(ApplicantEntityInvitationProfitListBean data, String msg);
}
