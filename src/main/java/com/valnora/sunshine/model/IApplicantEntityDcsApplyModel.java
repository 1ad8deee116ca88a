/*
 * Declares two tag-keyed calls whose outcomes both go to the same
 * ApplicantEntityDcsApplyLoadListener, raw-typed so no payload type is fixed.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.loadListener.ApplicantEntityDcsApplyLoadListener;

/**
 * 助残云店 申请：七牛 token、提交
 */
public interface IApplicantEntityDcsApplyModel {
    void getQiNiuTokenData(final String tag, final ApplicantEntityDcsApplyLoadListener loadListener);
    void submitData(final String tag, final ApplicantEntityDcsApplyLoadListener loadListener);
}
