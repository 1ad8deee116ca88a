/*
 * Binds a used or expired coupon to a row: the reduction amount prefixed with ¥, the title and the
 * expiry date.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;

/**
 * 我的优惠券：已使用（status 1）、已过期
 */
public class CouponCollectionHistoryListAdapter extends BaseQuickAdapter<MyCouponCollectionHistoryListBean.ListData, BaseViewHolder> {

    public CouponCollectionHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponCollectionHistoryListBean.ListData item) {
        // The amount is shown as the bean's raw text, with no formatting or rounding.
        helper.setText(R.id.tv_money, "¥" + item.getReduce_price());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, "有效期至：" + item.getExpire_date());
        // Status "1" reads 已使用; any other value, null included, reads 已过期.
        helper.setText(R.id.tv_status, "1".equals(item.getStatus()) ? "已使用" : "已过期");
    }
}
