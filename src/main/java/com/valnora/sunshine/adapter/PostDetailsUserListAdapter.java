/*
 * Binds each red packet claim record on a post to a row: the claimer's avatar, nickname, claim
 * time and amount.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.PostDetailsUserListBean;

/**
 * 红包领取列表
 */
public class PostDetailsUserListAdapter extends BaseQuickAdapter<PostDetailsUserListBean.ListData, BaseViewHolder> {

    public PostDetailsUserListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailsUserListBean.ListData item) {
        // The avatar cross-fades in and falls back to icon_error_img when the load fails.
        Glide.with(mContext).load(item.getFace()).crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Money 0.88 shows as 0.88元; the value is neither formatted nor rounded.
        helper.setText(R.id.tv_money, item.getMoney() + "元");
    }
}
