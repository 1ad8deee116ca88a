/*
 * One void call whose result arrives through a raw BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface IMyIntegralSignModel {

    void getSignData(String params, final BaseLoadListener baseLoadListener);
}
