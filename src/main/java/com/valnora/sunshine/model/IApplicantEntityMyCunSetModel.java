/*
 * Declares three tag-keyed calls sharing ApplicantEntityMyCunSetLoadListener; only getInfoData
 * fixes the payload type, to ApplicantEntityMyCunSetInfoBean, while the token and submit calls
 * take the raw listener type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.ApplicantEntityMyCunSetInfoBean;
import com.valnora.sunshine.loadListener.ApplicantEntityMyCunSetLoadListener;

/**
 * 村服务站 设置：信息、七牛 token、提交
 */
public interface IApplicantEntityMyCunSetModel {
    void getInfoData(final String tag, final ApplicantEntityMyCunSetLoadListener<ApplicantEntityMyCunSetInfoBean> loadListener);
    void getQiNiuTokenData(final String tag, final ApplicantEntityMyCunSetLoadListener loadListener);
    void submitData(final String tag, final ApplicantEntityMyCunSetLoadListener loadListener);
}
