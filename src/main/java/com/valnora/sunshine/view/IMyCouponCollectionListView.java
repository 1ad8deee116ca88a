/*
 * Declares one callback that delivers a MyCouponCollectionListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyCouponCollectionListBean;

public interface IMyCouponCollectionListView extends IBaseView {

    void loadListData(MyCouponCollectionListBean listBean, String msg);
}
