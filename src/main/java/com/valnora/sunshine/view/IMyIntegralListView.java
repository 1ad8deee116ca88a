/*
 * Declares one callback that passes a MyIntegralListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyIntegralListBean;

public interface IMyIntegralListView extends IBaseView {

    void loadListComplete(MyIntegralListBean listBean, String msg);
}
