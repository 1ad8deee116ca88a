/*
 * Declares one callback that hands a HomeListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.HomeListBean;

public interface IHomeView extends IBaseView {

    void loadListData(HomeListBean listBean, String msg);
}
