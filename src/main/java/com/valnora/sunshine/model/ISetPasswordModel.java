/*
 * Declares a single password submit that takes a raw BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;

public interface ISetPasswordModel {
    void submitData(final String tag, final BaseLoadListener loadListener);
}
