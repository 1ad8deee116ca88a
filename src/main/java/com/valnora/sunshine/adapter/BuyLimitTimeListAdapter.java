/*
 * Lists flash-sale time slots and highlights one of them by position. setSelectPosition stores the
 * index and rebinds every row. convert compares each item's index in the data with the stored
 * index and swaps the background and text colours to match.
 */
package com.valnora.sunshine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;

/**
 * 抢购场次，选中的场次高亮
 */
public class BuyLimitTimeListAdapter extends BaseQuickAdapter<BuyLimitTimeListBean.ListData, BaseViewHolder> {
    /**
     * Defaults to 0, so the first slot is highlighted until setSelectPosition is called.
     */
    private int selectPosition;

    public BuyLimitTimeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Every row is rebound because both the old and the new highlighted rows must change
        // colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyLimitTimeListBean.ListData item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_status, item.getStatus_name());
        // indexOf returns the first element equal to item; for example, selectPosition 2
        // highlights the third slot.
        boolean select = getData().indexOf(item) == selectPosition;
        helper.itemView.setBackgroundResource(select ? R.color.color_red : R.color.color_white);
        // The selected row gets white text on red, and every other row gets dark gray text on
        // white.
        int color = mContext.getResources().getColor(select ? R.color.color_white : R.color.color_gray_333);
        ((TextView) helper.getView(R.id.tv_time)).setTextColor(color);
        ((TextView) helper.getView(R.id.tv_status)).setTextColor(color);
    }
}
