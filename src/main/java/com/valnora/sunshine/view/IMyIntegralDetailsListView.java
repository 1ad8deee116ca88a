/*
 * Declares one callback that delivers a MyIntegralDetailsListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyIntegralDetailsListBean;

public interface IMyIntegralDetailsListView extends IBaseView {

    void loadListComplete(MyIntegralDetailsListBean listBean, String msg);
}
