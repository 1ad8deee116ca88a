/*
 * Binds each way of earning points to a row: its title, a description with the daily cap, the
 * points gained and today's completion state.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.MyIntegralListBean;

/**
 * 我的积分：获取积分的方式，每天上限，今天是否已完成
 */
public class MyIntegralListAdapter extends BaseQuickAdapter<MyIntegralListBean.ListData, BaseViewHolder> {

    public MyIntegralListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralListBean.ListData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Content 签到 with an int_limit of 10 reads 签到（每天上限10）, and an integral of 5 shows as +5.
        helper.setText(R.id.tv_content, item.getContent() + "（每天上限" + item.getInt_limit() + "）");
        helper.setText(R.id.tv_integral, "+" + item.getIntegral());
        // Only is_end "1" reads 已完成; every other value reads 未完成.
        helper.setText(R.id.tv_is_end, "1".equals(item.getIs_end()) ? "已完成" : "未完成");
    }
}
