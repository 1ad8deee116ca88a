/*
 * Declares one callback that delivers a PreferredStoreOrderListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;

public interface IPreferredStroeOrderListView extends IBaseView  {

    void loadListData(PreferredStoreOrderListBean listBean, String msg);
}
