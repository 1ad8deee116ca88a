/*
 * Declares a callback for the details bean, which comes without a msg, and two callbacks that each
 * carry only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.NewsDetailsBean;

public interface INewsDetailsView extends IBaseView {

    void loadNewsDetailsComplete(NewsDetailsBean newsDetailsBean);
    void loadZanComplete(String result);
    void loadSubmitPingComplete(String result);
}
