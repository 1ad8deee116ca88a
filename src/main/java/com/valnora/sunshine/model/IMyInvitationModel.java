/*
 * Declares a single invitation-list load whose listener receives a MyInvitationListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyInvitationListBean;

public interface IMyInvitationModel {
    void getListData(final String tag, final BaseLoadListener<MyInvitationListBean> loadListener);
}
