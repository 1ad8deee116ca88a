/*
 * Binds each village-head application record to a row that shows its village name and time. The
 * values go straight to setText on every bind, with no click handling or conditional layout, so
 * recycled rows keep no earlier text.
 */
package com.valnora.sunshine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.VillageHeadApplyQueryBean;

import java.util.List;

public class VillageHeadApplyQueryListAdapter extends BaseQuickAdapter<VillageHeadApplyQueryBean.ListData, BaseViewHolder> {

    public VillageHeadApplyQueryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VillageHeadApplyQueryListAdapter(int layoutResId, @Nullable List<VillageHeadApplyQueryBean.ListData> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VillageHeadApplyQueryBean.ListData item) {
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_addrs,item.getCun_name());
        helper.setText(R.id.tv_time,item.getChu_time());
    }
}
