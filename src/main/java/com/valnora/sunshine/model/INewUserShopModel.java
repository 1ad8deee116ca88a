/*
 * Declares a single new-user shop load whose listener receives a whole List of NewUserShopBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.NewUserShopBean;

import java.util.List;

public interface INewUserShopModel {
    void getListData(final String tag, final BaseLoadListener<List<NewUserShopBean>> loadListener);
}
