/*
 * Binds each comment on a post to a row: avatar, nickname, content and creation time. No click
 * handling is set on the rows.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.PostDetailsCommentBean;

/**
 * 帖子评论列表
 */
public class PostDetailsCommentAdapter extends BaseQuickAdapter<PostDetailsCommentBean.ListData, BaseViewHolder> {

    public PostDetailsCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailsCommentBean.ListData item) {
        // The avatar cross-fades into iv_header, and icon_error_img is displayed if the face URL
        // fails to load.
        Glide.with(mContext).load(item.getFace()).crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        // Times are shown as the bean delivers them, with no formatting.
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
