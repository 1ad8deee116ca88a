/*
 * Declares a list fetch and a read call that share ApplicantEntityMsgListLoadListener, typed to
 * ApplicantEntityMsgListBean and ApplicantEntityMsgDetailsBean respectively, so one listener class
 * serves both payload shapes.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;
import com.valnora.sunshine.loadListener.ApplicantEntityMsgListLoadListener;

public interface IApplicantEntityMsgListModel {

    void getListData(String params, final ApplicantEntityMsgListLoadListener<ApplicantEntityMsgListBean> loadListener);

    void getReadData(String params, final ApplicantEntityMsgListLoadListener<ApplicantEntityMsgDetailsBean> loadListener);
}
