/*
 * One void call whose result arrives through a raw BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface ILocalMerchantsApplyLogoModel {

    void getQiNiuTokenData(String params, final BaseLoadListener baseLoadListener);
}
