/*
 * Binds each local resident row with the avatar loaded through Glide into iv_image and the
 * nickname as text. A failed avatar load shows icon_error_img, and crossFade fades the image in
 * once it loads. The nickname is set on every bind, so a recycled row never keeps an earlier name.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;

import java.util.List;

public class VillageLocalResidentsAdapter extends BaseQuickAdapter<VillageLocalResidentsBean.ListData, BaseViewHolder> {

    public VillageLocalResidentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VillageLocalResidentsAdapter(int layoutResId, @Nullable List<VillageLocalResidentsBean.ListData> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VillageLocalResidentsBean.ListData data) {
        final int position = helper.getAdapterPosition();
        //头像
        Glide.with(mContext)
                .load(data.getFace())
                .crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_image));
        //姓名
        helper.setText(R.id.tv_name, data.getNickname());
    }
}
