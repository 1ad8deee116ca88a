/*
 * A single callback delivering the enterprises list bean and the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.EnterprisesListBean;

public interface IEnterprisesListView extends IBaseView {

    void loadListData(EnterprisesListBean listBean, String msg);
}
