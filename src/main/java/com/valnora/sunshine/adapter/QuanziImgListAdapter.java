/*
 * Binds each image URL of a circle post into the iv_image view of a grid cell.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;

/**
 * 圈子帖子的图片九宫格
 */
public class QuanziImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuanziImgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Items are plain URL strings; Glide cross-fades each one in and shows icon_error_img when
        // a load fails.
        Glide.with(mContext).load(item).crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
