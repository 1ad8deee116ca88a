/*
 * One void call whose result arrives only through a raw BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface ICaringPeopleListModel {

    void getList(String params, final BaseLoadListener baseLoadListener);
}
