/*
 * Declares one callback that passes a PreferredStoreBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PreferredStoreBean;

public interface IPreferredStroeView  extends IBaseView {

    void loadListData(PreferredStoreBean storeBean, String msg);
}
