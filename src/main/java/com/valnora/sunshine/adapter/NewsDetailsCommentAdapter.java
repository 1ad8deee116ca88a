/*
 * Binds each comment on a news detail page to a row: nickname, content, creation time and avatar.
 * The comment list is handed to the constructor, and convert fills one row per comment. No click
 * handling is set here.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.NewsDetailsBean;

import java.util.List;

public class NewsDetailsCommentAdapter extends BaseQuickAdapter<NewsDetailsBean.CommentListBean, BaseViewHolder> {

    public NewsDetailsCommentAdapter(int layoutResId, List<NewsDetailsBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetailsBean.CommentListBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // When the face image cannot be loaded, icon_error_img is shown in iv_face.
        Glide.with(mContext).load(item.getFace()).error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_face));
    }
}
