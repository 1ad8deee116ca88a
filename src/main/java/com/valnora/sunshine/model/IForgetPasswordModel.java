/*
 * Two void calls that take a params string, each reporting through a raw BaseLoadListener with no
 * declared result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface IForgetPasswordModel {

    void loadForgetPasswordData(String params, final BaseLoadListener baseLoadListener);

    void getForgetPasswordCodeData(String params, final BaseLoadListener baseLoadListener);
}
