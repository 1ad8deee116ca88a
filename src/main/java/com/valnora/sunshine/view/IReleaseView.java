/*
 * Declares one callback, loadeleaseComplete, which passes a ReleaseBean and a String msg;
 * implementers must use that exact name.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ReleaseBean;

public interface IReleaseView extends IBaseView{
    void loadeleaseComplete(ReleaseBean ReleaseBean, String msg);
}
