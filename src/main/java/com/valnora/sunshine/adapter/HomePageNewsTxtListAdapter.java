/*
 * Binds text-only news rows: title, time text and a profile summary, reusing the same item type as
 * the image news list.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.HomePageNewsListBean;

import java.util.List;

public class HomePageNewsTxtListAdapter extends BaseQuickAdapter<HomePageNewsListBean.ListBean, BaseViewHolder> {
    public HomePageNewsTxtListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomePageNewsTxtListAdapter(int layoutResId, List<HomePageNewsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageNewsListBean.ListBean data) {

        helper.getAdapterPosition();

        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_time, data.getC_time());
        // The leading spaces indent the first line of the summary like a paragraph.
        helper.setText(R.id.tv_content, "        " + data.getProfiles());

    }
}
