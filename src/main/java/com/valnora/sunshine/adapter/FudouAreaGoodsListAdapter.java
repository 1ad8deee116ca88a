/*
 * Binds each goods entry of the fudou exchange area to a row: title, required fudou amount,
 * exchanged count and photo.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.FudouShopListBean;

/**
 * 福豆兑换商品：图片、名称、所需福豆、已兑换数
 */
public class FudouAreaGoodsListAdapter extends BaseQuickAdapter<FudouShopListBean.ListData, BaseViewHolder> {

    public FudouAreaGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FudouShopListBean.ListData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // An integral of 100 shows as 100福豆, and a sold_num of 5 shows as 已兑换5.
        helper.setText(R.id.tv_price, item.getIntegral() + "福豆");
        helper.setText(R.id.tv_sold_num, "已兑换" + item.getSold_num());
        // No error drawable is configured for this photo, unlike the avatar lists.
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_img));
    }
}
