/*
 * Binds each hot search word to a row that shows only its title, using the same bean as the
 * history list.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;

/**
 * 热搜词
 */
public class OptShopHotListAdapter extends BaseQuickAdapter<OptSearchHistoryListBean.ListData, BaseViewHolder> {

    public OptShopHotListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptSearchHistoryListBean.ListData item) {
        // No click handling is attached here.
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
