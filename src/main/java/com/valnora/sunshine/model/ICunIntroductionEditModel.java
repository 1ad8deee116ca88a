/*
 * One void call whose result arrives through a raw BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface ICunIntroductionEditModel {

    void loadEditData(String params, final BaseLoadListener baseLoadListener);
}
