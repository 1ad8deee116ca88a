/*
 * Binds home-page advertisement items: each row shows only the item's photo, which Glide loads
 * into the header image view.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.HomePageAdvBean;

import java.util.List;

public class HomePageAdvListAdapter extends BaseQuickAdapter<HomePageAdvBean.InfoData, BaseViewHolder> {

    public HomePageAdvListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomePageAdvListAdapter(int layoutResId, List<HomePageAdvBean.InfoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageAdvBean.InfoData item) {

        helper.getAdapterPosition();
        // No placeholder or error image is set, so a failed load leaves the view as Glide leaves
        // it.
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_header));

    }
}
