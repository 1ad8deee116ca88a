/*
 * Callbacks for binding a phone number: the updated user info after submitting, and the
 * verification-code request result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MineInforMationBean;

/**
 * 绑定手机号
 */
public interface IBingPhoneView extends IBaseView {

    void loadSubmitDataComplete(MineInforMationBean data, String msg);
    void loadCodeDataComplete(String msg);
}
