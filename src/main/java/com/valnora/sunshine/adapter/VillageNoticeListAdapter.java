/*
 * Binds village notices, with each row showing the poster's avatar, nickname, notice content and
 * creation time.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.VillageNoticeListBean;

import java.util.List;

public class VillageNoticeListAdapter extends BaseQuickAdapter<VillageNoticeListBean.ListBean, BaseViewHolder> {

    public VillageNoticeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VillageNoticeListAdapter(int layoutResId, @Nullable List<VillageNoticeListBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VillageNoticeListBean.ListBean item) {
        final int position = helper.getAdapterPosition();
        // Loads through mContext, the context BaseQuickAdapter holds, and shows icon_error_img
        // when the face URL fails to load.
        Glide.with(mContext)
                .load(item.getFace())
                .crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        // All three texts are set on every bind, so recycled rows show only the current notice's
        // values.
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getCreate_time());
    }
}
