/*
 * Binds the related articles under a news detail, each row showing only the title and c_time. The
 * list comes in through the constructor, and rows get no click handling here.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.HomePageNewsListBean;

import java.util.List;

/**
 * 相关文章
 */
public class NewsDetailstArticlesAdapter extends BaseQuickAdapter<HomePageNewsListBean.ListBean, BaseViewHolder> {

    public NewsDetailstArticlesAdapter(int layoutResId, List<HomePageNewsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageNewsListBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // c_time is shown as given, with no formatting.
        helper.setText(R.id.tv_time, item.getC_time());
    }
}
