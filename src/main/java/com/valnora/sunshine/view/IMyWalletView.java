/*
 * Declares one callback that passes a MyWalletBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyWalletBean;

public interface IMyWalletView extends IBaseView {

    void loadMyWalletComplete(MyWalletBean walletBean, String msg);
}
