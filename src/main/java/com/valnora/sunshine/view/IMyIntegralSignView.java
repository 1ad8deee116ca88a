/*
 * Declares one callback that passes the view a plain String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;

public interface IMyIntegralSignView extends IBaseView {

    void loadSignComplete(String result);
}
