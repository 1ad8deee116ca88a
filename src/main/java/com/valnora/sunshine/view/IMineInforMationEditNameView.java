/*
 * Declares one callback that hands the view a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;

public interface IMineInforMationEditNameView extends IBaseView {

    void loadSubmitComplete(String result);
}
