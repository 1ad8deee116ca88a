/*
 * Binds help items into a list row: title, intro, the mall price and a second price, sold count
 * and a header image loaded with Glide. The second price is drawn struck through.
 */
package com.valnora.sunshine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.HelpDisabledListBean;

import java.util.List;

public class HelpDisabledListAdapter extends BaseQuickAdapter<HelpDisabledListBean.ListData, BaseViewHolder> {


    public HelpDisabledListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HelpDisabledListAdapter(int layoutResId, List<HelpDisabledListBean.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpDisabledListBean.ListData item) {

        helper.getAdapterPosition();

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getIntro());
        // Two prices are set side by side so the row shows the mall price next to the crossed-out
        // price.
        helper.setText(R.id.tv_mall_price, item.getMall_price());
        helper.setText(R.id.tv_price, item.getPrice());
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        // Strike-through is added to the paint's flags, so tv_price is drawn crossed out while
        // tv_mall_price stays plain.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_sold_num, item.getSold_num());
        // Glide loads the photo into the header view; a recycled row's old image is replaced when
        // the new request binds.
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_header));
    }
}
