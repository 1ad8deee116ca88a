/*
 * Callbacks for the station page, delivered separately: the info bean and the message bean, each
 * with the server text.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;

/**
 * 村服务站：信息和未读消息数
 */
public interface IApplicantEntityMyCunView extends IBaseView {
    void loadInfoData(ApplicantEntityMyCunInfoBean data, String msg);
    void loadMsgData(ApplicantEntityMyCunMsgBean data, String msg);
}
