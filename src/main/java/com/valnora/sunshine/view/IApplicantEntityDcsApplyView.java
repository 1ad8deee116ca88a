/*
 * Callbacks for the application form: the QiNiuBean upload token result, and the server message
 * after submitting.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QiNiuBean;

/**
 * 助残云店 申请
 */
public interface IApplicantEntityDcsApplyView extends IBaseView {
    void loadQiNiuTokenComplete(QiNiuBean data, String msg);
    void loadSubmitComplete(String msg);
}
