/*
 * Declares a list callback carrying a bean and a String msg, and a delete callback that carries
 * only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.RememberFeelingListBean;

public interface IRememberFeelingsListView extends IBaseView {

    void loadListComplete(RememberFeelingListBean listBean, String msg);
    void loadDelComplete(String result);
}
