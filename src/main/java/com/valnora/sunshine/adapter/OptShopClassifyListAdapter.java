/*
 * Lists first-level categories and highlights any item whose isSelect is true. Selection is read
 * from each item's flag at bind time, so the highlight changes only when the rows are rebound.
 */
package com.valnora.sunshine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.OptShopClassifyListBean;

/**
 * 一级分类，选中的高亮
 */
public class OptShopClassifyListAdapter extends BaseQuickAdapter<OptShopClassifyListBean.ListData, BaseViewHolder> {

    public OptShopClassifyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptShopClassifyListBean.ListData item) {
        helper.setText(R.id.tv_name, item.getCate_name());
        TextView tv_name = helper.getView(R.id.tv_name);
        // Selected rows get color_app text on color_white, and others get color_gray_333 text on
        // color_line. Both branches set both properties, so a recycled row never keeps an old
        // highlight.
        tv_name.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.color_app : R.color.color_gray_333));
        tv_name.setBackgroundResource(item.isSelect() ? R.color.color_white : R.color.color_line);
    }
}
