/*
 * Binds each of the user's unused coupons to a row: ¥ plus the reduction amount, the title and the
 * expiry date.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.MyCouponCollectionListBean;

/**
 * 我的优惠券：未使用
 */
public class MyCouponCollectionListAdapter extends BaseQuickAdapter<MyCouponCollectionListBean.ListData, BaseViewHolder> {

    public MyCouponCollectionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponCollectionListBean.ListData item) {
        helper.setText(R.id.tv_money, "¥" + item.getReduce_price());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, "有效期至：" + item.getExpire_date());
        // The status text is fixed to 未使用 because this list does not branch on any status field,
        // unlike the history adapter.
        helper.setText(R.id.tv_status, "未使用");
    }
}
