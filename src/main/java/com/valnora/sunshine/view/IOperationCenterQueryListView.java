/*
 * Declares one callback that delivers an OperationCenterQueryListBean and a String msg to the
 * view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.OperationCenterQueryListBean;

public interface IOperationCenterQueryListView extends IBaseView {

    void loadListData(OperationCenterQueryListBean listBean, String msg);
}
