/*
 * A single callback delivering the wholesale shop goods bean with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.WholesaleShopBean;

/**
 * 批发部 商品列表
 */
public interface IWholesaleShopView extends IBaseView {
    void loadListData(WholesaleShopBean data, String msg);
}
