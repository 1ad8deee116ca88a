/*
 * Declares a type callback carrying a bean and a String msg, and a submit callback that carries
 * only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.RememberFeelingReleaseTypeBean;

public interface IRememberFeelingsReleaseView extends IBaseView {
    void loadTypeComplete(RememberFeelingReleaseTypeBean typeBean, String msg);
    void loadSubmitComplete(String result);
}
