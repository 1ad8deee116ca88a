/*
 * Declares a single promote-info load whose listener receives a MyPromoteBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyPromoteBean;

public interface IMyPromoteModel {
    void getInfoData(final String tag, final BaseLoadListener<MyPromoteBean> loadListener);
}
