/*
 * Callbacks for the station settings screen: the current info, a QiNiuBean upload token, and the
 * server message after saving.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ApplicantEntityMyCunSetInfoBean;
import com.valnora.sunshine.bean.QiNiuBean;

/**
 * 村服务站 设置
 */
public interface IApplicantEntityMyCunSetView extends IBaseView {
    void loadInfoData(ApplicantEntityMyCunSetInfoBean data, String msg);
    void loadQiNiuTokenComplete(QiNiuBean data, String msg);
    void loadSubmitComplete(String msg);
}
