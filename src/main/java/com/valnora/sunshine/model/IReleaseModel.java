/*
 * Declares a single release-data load whose listener receives a ReleaseBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ReleaseBean;

public interface IReleaseModel {
    void loadReleaseData(final String tag, final BaseLoadListener<ReleaseBean> loadListener);
}
