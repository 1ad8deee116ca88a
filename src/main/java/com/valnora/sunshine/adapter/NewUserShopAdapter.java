/*
 * Binds each new-user exclusive product to a row: photo, title, exclusive price, and the original
 * price with a strike-through.
 */
package com.valnora.sunshine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.NewUserShopBean;

/**
 * 新手专享商品：图片、名称、专享价、原价
 */
public class NewUserShopAdapter extends BaseQuickAdapter<NewUserShopBean, BaseViewHolder> {

    public NewUserShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserShopBean item) {
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_title, item.getTitle());
        // tv_price shows mall_price as the exclusive price, while tv_old_price shows price; both
        // get a ¥ prefix.
        helper.setText(R.id.tv_price, "¥" + item.getMall_price());
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        tv_old_price.setText("¥" + item.getPrice());
        // setFlags replaces the paint's flags with strike-through alone, and it is reapplied on
        // each bind.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
