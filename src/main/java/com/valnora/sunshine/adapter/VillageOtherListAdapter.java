/*
 * Binds rows for other villages' service points: a background image, service name, address,
 * manager name, member count and post count. The background comes from getMt and falls back to
 * icon_error_img on a failed load. Each value goes straight from the bean to its view on every
 * bind, with no conditional layout, so recycled rows carry nothing over.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.VillageOtherListBean;

import java.util.List;

public class VillageOtherListAdapter extends BaseQuickAdapter<VillageOtherListBean.ListBean, BaseViewHolder> {

    public VillageOtherListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VillageOtherListAdapter(int layoutResId, @Nullable List<VillageOtherListBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VillageOtherListBean.ListBean data) {
        final int position = helper.getAdapterPosition();
        //背景图片
        Glide.with(mContext)
                .load(data.getMt())
                .crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_bg1));
        //标题
        helper.setText(R.id.tv_name, data.getService_name());
        //地址
        helper.setText(R.id.tv_addrs, data.getPaddress());
        //管理员
        helper.setText(R.id.tv_gly, data.getUser_name());
        //人数
        helper.setText(R.id.tv_jms, data.getUser_count());
        //动态
        helper.setText(R.id.tv_dt, data.getArt_count());
    }
}
