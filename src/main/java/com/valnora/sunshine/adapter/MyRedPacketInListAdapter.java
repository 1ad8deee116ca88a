/*
 * Binds each received red packet record to a row: the sender's avatar, a title built from the
 * sender's nickname, the creation time and the amount.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.MyRedPackInListBean;

/**
 * 收到的红包记录
 */
public class MyRedPacketInListAdapter extends BaseQuickAdapter<MyRedPackInListBean.ListData, BaseViewHolder> {

    public MyRedPacketInListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRedPackInListBean.ListData item) {
        // The avatar cross-fades in and falls back to icon_error_img if loading fails.
        Glide.with(mContext).load(item.getFace()).crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        // Nickname A gives A的福利, and money 1.5 gives 1.5元.
        helper.setText(R.id.tv_name, item.getNickname() + "的福利");
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_money, item.getMoney() + "元");
    }
}
