/*
 * Declares an advert callback and a list callback, each with a String msg. The list reuses
 * PreferredStoreBean, the same type IPreferredStroeView receives.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.ShopAdListBean;

public interface IShopListView  extends IBaseView {

    void loadAdListData(ShopAdListBean adListBean, String msg);
    void loadListData(PreferredStoreBean storeBean, String msg);
}
