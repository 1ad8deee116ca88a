/*
 * Binds merchant category names into a list row and colors each name by its isSelect flag, blue
 * when selected and dark gray otherwise.
 */
package com.valnora.sunshine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.LocalMerchantsApplyCategoryTypeBean;

import java.util.List;

public class LocalMerchantsApplyCategroyListAdapter extends BaseQuickAdapter<LocalMerchantsApplyCategoryTypeBean.InfoData, BaseViewHolder> {

    public LocalMerchantsApplyCategroyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LocalMerchantsApplyCategroyListAdapter(int layoutResId, List<LocalMerchantsApplyCategoryTypeBean.InfoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMerchantsApplyCategoryTypeBean.InfoData item) {

        helper.getAdapterPosition();
        TextView tv_title = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getCate_name());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (item.isSelect) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_gray_333));
        }
    }

}
