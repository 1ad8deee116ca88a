/*
 * Declares a single operation-center query-list load whose listener receives an
 * OperationCenterQueryListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.OperationCenterQueryListBean;

public interface IOperationCenterQueryListModel {
    void getListData(final String tag, final BaseLoadListener<OperationCenterQueryListBean> loadListener);
}
