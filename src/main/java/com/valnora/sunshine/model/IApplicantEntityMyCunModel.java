/*
 * Declares two tag-keyed fetches reporting through ApplicantEntityMyCunLoadListener, one typed to
 * ApplicantEntityMyCunInfoBean and one to ApplicantEntityMyCunMsgBean, so a listener typed for one
 * payload cannot be passed to the other.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;
import com.valnora.sunshine.loadListener.ApplicantEntityMyCunLoadListener;

/**
 * 村服务站：信息和消息数
 */
public interface IApplicantEntityMyCunModel {
    void getInfoData(final String tag, final ApplicantEntityMyCunLoadListener<ApplicantEntityMyCunInfoBean> loadListener);
    void getMsgData(final String tag, final ApplicantEntityMyCunLoadListener<ApplicantEntityMyCunMsgBean> loadListener);
}
