/*
 * Declares a single operation-center application submit that takes a raw BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface IOperationCenterApplyModel {
    void submitData(final String tag, final BaseLoadListener loadListener);
}
