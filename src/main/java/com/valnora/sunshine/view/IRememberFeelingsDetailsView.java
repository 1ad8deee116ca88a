/*
 * Declares a details callback carrying a bean and a String msg, and a delete callback that carries
 * only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.RememberFeelingDetailsBean;

public interface IRememberFeelingsDetailsView  extends IBaseView {

    void loadDetailsComplete(RememberFeelingDetailsBean detailsBean, String msg);
    void loadDelComplete(String result);
}
