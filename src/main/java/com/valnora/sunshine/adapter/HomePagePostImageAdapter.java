/*
 * Binds each image path of a post to one grid cell, loading it with Glide through the
 * CommonViewHolder supplied by CommonRecycleAdapter.
 */
package com.valnora.sunshine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.widget.recyclerview.CommonRecycleAdapter;
import com.valnora.sunshine.widget.recyclerview.CommonViewHolder;

import java.util.List;

public class HomePagePostImageAdapter extends CommonRecycleAdapter<String> {

    /**
     * Kept locally so convert can hand a context to Glide.
     */
    private Context mContext;

    public HomePagePostImageAdapter(Context context, List<String> images, int layoutId) {
        super(context, images, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, String image, int position) {
        ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
        //设置图片
        Glide.with(mContext).load( image).crossFade().error(R.drawable.icon_error_img).into(iv_image);

    }
}
