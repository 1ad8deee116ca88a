/*
 * Declares a list callback carrying a bean and a String msg, and a delete callback that carries
 * only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PreferredStoreMyShopBean;

public interface IPreferredStroeMyShopView  extends IBaseView {

    void loadListData(PreferredStoreMyShopBean shopBean, String msg);
    void loadDelData(String result);
}
