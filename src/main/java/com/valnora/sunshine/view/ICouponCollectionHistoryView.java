/*
 * A single callback delivering the used or expired coupon list bean with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;

/**
 * 我的优惠券：已使用、已过期
 */
public interface ICouponCollectionHistoryView extends IBaseView {
    void loadListData(MyCouponCollectionHistoryListBean listBean, String msg);
}
