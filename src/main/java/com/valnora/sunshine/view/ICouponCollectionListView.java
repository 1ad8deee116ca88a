/*
 * Callbacks for the coupon collection list, and for the message returned after submitting.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.CouponCollectionListBean;

public interface ICouponCollectionListView extends IBaseView {
    void loadListData(CouponCollectionListBean data, String msg);

    void loadSubmitData(String msg);
}
