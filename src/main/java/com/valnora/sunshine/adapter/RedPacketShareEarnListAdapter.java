/*
 * Binds one row per friend: the avatar is loaded with Glide and falls back to an error image,
 * followed by the nickname, a viewed-by count built into a sentence and the amount followed by
 * "元". Values are concatenated as they come, with no formatting or rounding.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;

import java.util.List;

public class RedPacketShareEarnListAdapter extends BaseQuickAdapter<RedPacketShareEarnListListBean.ListData,
        BaseViewHolder> {

    public RedPacketShareEarnListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RedPacketShareEarnListAdapter(int layoutResId,
                                         List<RedPacketShareEarnListListBean.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketShareEarnListListBean.ListData item) {
        int adapterPosition = helper.getAdapterPosition();
        Glide.with(mContext).load(item.getFace()).crossFade()
                .error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_des, "被" + item.getLiu() + "位好友浏览");
        helper.setText(R.id.tv_money, item.getMoney() + "元");
    }
}
