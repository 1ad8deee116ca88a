/*
 * Binds each group-buying product to a row: title, group price, a struck-through single-purchase
 * price, group size, count already grouped, and photo.
 */
package com.valnora.sunshine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.GroupBuyingListBean;

/**
 * 拼团商品：图片、名称、拼团价、单买价、几人团、已拼件数
 */
public class GroupBuyingListAdapter extends BaseQuickAdapter<GroupBuyingListBean.ListData, BaseViewHolder> {

    public GroupBuyingListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyingListBean.ListData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Both prices take the money string resource as a prefix: tv_price gets pintuan_price and
        // tv_old_price gets mall_price.
        helper.setText(R.id.tv_price, mContext.getString(R.string.money) + item.getPintuan_price());
        helper.setText(R.id.tv_old_price, mContext.getString(R.string.money) + item.getMall_price());
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        // setFlags assigns the whole flag set rather than adding to it, so strike-through becomes
        // the paint's only flag. It runs on every bind, so recycled rows keep the line.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_people, item.getPeople() + "人团");
        helper.setText(R.id.tv_sold_num, "已拼" + item.getSold_num() + "件");
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_img));
    }
}
