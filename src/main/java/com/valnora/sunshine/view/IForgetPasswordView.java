/*
 * A single callback with the server message when the password reset succeeds.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;

/**
 * 忘记密码
 */
public interface IForgetPasswordView extends IBaseView {

    void loadSuccess(String msg);
}
