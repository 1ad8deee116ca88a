/*
 * Declares a single profit-list load whose listener is typed with MyProfitListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyProfitListBean;

public interface IMyProfitListModel {
    void loadMyProfitListData(final String tag, final BaseLoadListener<MyProfitListBean> loadListener);
}
