/*
 * Shows each event image URL in its own row through the project's CommonRecycleAdapter base,
 * loading it with Glide.
 */
package com.valnora.sunshine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.widget.recyclerview.CommonRecycleAdapter;
import com.valnora.sunshine.widget.recyclerview.CommonViewHolder;

import java.util.List;

/**
 * 村里事件详情的图片，一张一行
 */
public class VillageThingdetailsImageAdapter extends CommonRecycleAdapter<String> {
    /**
     * Keeps the constructor's context for Glide, since convert here receives only a holder, the
     * image and a position.
     */
    private Context mContext;

    public VillageThingdetailsImageAdapter(Context context, List<String> images, int layoutId) {
        super(context, images, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, String image, int position) {
        ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
        // A failed load shows icon_error_img; the position argument is not used.
        Glide.with(mContext).load(image).crossFade().error(R.drawable.icon_error_img).into(iv_image);
    }
}
