/*
 * Binds each sent red packet record to a row: an image, the details text, a month-day label and
 * the amount in 元.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.MyRedPackOutListBean;

/**
 * 发出的红包记录
 */
public class MyRedPacketOutListAdapter extends BaseQuickAdapter<MyRedPackOutListBean.ListData, BaseViewHolder> {

    public MyRedPacketOutListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRedPackOutListBean.ListData item) {
        // getImg cross-fades into iv_header, with icon_error_img shown when the load fails.
        Glide.with(mContext).load(item.getImg()).crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getDetails());
        // getM and getD are joined with no separator and 日 is appended, so any month marker has to
        // be part of the getM text already.
        helper.setText(R.id.tv_time, item.getM() + item.getD() + "日");
        helper.setText(R.id.tv_money, item.getMoney() + "元");
    }
}
