/*
 * Declares one callback that passes a MyProfitListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyProfitListBean;

public interface IMyProfitListView  extends IBaseView {

    void loadMyProfitListComplete(MyProfitListBean listBean, String msg);
}
