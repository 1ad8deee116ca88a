/*
 * Declares two callbacks that share SettledInListBean and are told apart only by the method
 * called, plus one callback for a String submit result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.SettledInListBean;

public interface ISettledInView extends IBaseView {

    void loadZhenDataComplete(SettledInListBean listBean, String msg);
    void loadCunDataComplete(SettledInListBean listBean, String msg);
    void loadSubmitDataComplete(String result);
}
