/*
 * Declares three callbacks, each with a String msg. Adverts and goods come as Lists, and the main
 * list comes as one OptListBean. The goods callback matches the signature in IHomePageView.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptAdListBean;
import com.valnora.sunshine.bean.OptListBean;

import java.util.List;

public interface IOptShopView extends IBaseView {

    void loadAdListData(List<OptAdListBean> adList, String msg);
    void loadListData(OptListBean listBean, String msg);
    void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> goodsList, String msg);
}
