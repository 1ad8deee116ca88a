/*
 * Binds a flash-sale goods row: the title, the sale price with the money string prefix, the
 * struck-through original price, the sold count and a photo loaded with Glide.
 */
package com.valnora.sunshine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.BuyLimitListBean;

public class BuyLimitListAdapter extends BaseQuickAdapter<BuyLimitListBean.ListData, BaseViewHolder> {

    public BuyLimitListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyLimitListBean.ListData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // mall_price is shown as the current price, and price is shown below it as the crossed-out
        // old price.
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.money) + item.getMall_price());
        helper.setText(R.id.tv_old_price, item.getPrice());
        ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Sold count text; for example, sold_num 12 gives "已抢12件".
        helper.setText(R.id.tv_sold_num, "已抢" + item.getSold_num() + "件");
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_img));
    }
}
