/*
 * Callbacks for a message list screen: the list itself, and the details bean returned when a
 * message is read.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;

public interface IApplicantEntityMsgListView extends IBaseView {

    void loadListData(ApplicantEntityMsgListBean listBean, String msg);

    void loadReadData(ApplicantEntityMsgDetailsBean detailsBean, String msg);
}
