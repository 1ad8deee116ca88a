/*
 * Declares two callbacks, one for each of the two classify lists, each pairing its own bean type
 * with a String msg.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;

public interface IOptShopClassifyView extends IBaseView {
    void loadListData(OptShopClassifyListBean listBean, String msg);
    void loadList2Data(OptShopClassify2ListBean listBean, String msg);
}
