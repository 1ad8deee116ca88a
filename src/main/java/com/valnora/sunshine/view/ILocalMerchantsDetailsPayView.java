/*
 * Declares three callbacks: one carries only a String result, and the other two carry a boolean
 * flag with a String msg.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;

public interface ILocalMerchantsDetailsPayView extends IBaseView {
    void loadPayComplete(String result);
    void loadCheckPayPswComplete(boolean isExist, String msg);
    void loadPayPswComplete(boolean isSuccess, String msg);
}
