/*
 * One void call whose result arrives through a raw BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface ILocalMerchantsApplyModel {

    void submitData(String params, final BaseLoadListener baseLoadListener);
}
