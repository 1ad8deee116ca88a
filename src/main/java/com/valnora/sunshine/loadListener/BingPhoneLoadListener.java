/*
 * Submitting returns a MineInforMationBean with a message, whereas loadCodeData reports only a
 * message and carries no bean.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MineInforMationBean;

public interface BingPhoneLoadListener<T> extends BaseLoadListener {
    void submitPhoneData(MineInforMationBean data, String msg);
    void loadCodeData(String msg);
}
