/*
 * Declares one callback that hands the view a List of NewUserShopBean plus a String msg.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.NewUserShopBean;

import java.util.List;

public interface INewUserShopView extends IBaseView {
    void loadListData(List<NewUserShopBean> shopList, String msg);
}
