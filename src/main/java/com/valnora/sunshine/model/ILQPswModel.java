/*
 * Two void calls that take a params string, each reporting through a raw BaseLoadListener with no
 * declared result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface ILQPswModel {

    void loadLQPswData(String params, final BaseLoadListener baseLoadListener);

    void getLQPswCodeData(String params, final BaseLoadListener baseLoadListener);
}
