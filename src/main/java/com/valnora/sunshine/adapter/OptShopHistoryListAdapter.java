/*
 * Binds each search history entry to a row that shows only its title.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;

/**
 * 搜索历史词
 */
public class OptShopHistoryListAdapter extends BaseQuickAdapter<OptSearchHistoryListBean.ListData, BaseViewHolder> {

    public OptShopHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptSearchHistoryListBean.ListData item) {
        // The hot-search adapter uses the same bean type; only the title is used here.
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
