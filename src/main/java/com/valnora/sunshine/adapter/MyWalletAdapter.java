/*
 * Binds each earnings record to a row: title, ctime and money. The list is passed to the
 * constructor rather than set later.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.ProfitListBean;

import java.util.List;

/**
 * 收益记录：标题、时间、金额
 */
public class MyWalletAdapter extends BaseQuickAdapter<ProfitListBean, BaseViewHolder> {

    public MyWalletAdapter(int layoutResId, List<ProfitListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCtime());
        // Money is shown exactly as the bean's text, with no currency sign added.
        helper.setText(R.id.tv_money, item.getMoney());
    }
}
