/*
 * Binds each withdrawal record to a list row, showing the amount, the time and a status label
 * derived from the record's status code.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;

/**
 * 提现记录：金额、日期、状态
 */
public class WithdrawalRecordListAdapter extends BaseQuickAdapter<WithdrawalRecordListBean.ListData, BaseViewHolder> {

    public WithdrawalRecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordListBean.ListData item) {
        // The title wraps the amount as 提现<fenhong>元; a null fenhong appears as the text "null".
        helper.setText(R.id.tv_title, "提现" + item.getFenhong() + "元");
        helper.setText(R.id.tv_time, item.getAddtime());
        // Status "1" maps to 已到账 and "2" to 已拒绝. Any other value, including null, falls through to
        // 打款中, because equals is called on the literal.
        String status = "1".equals(item.getStatus()) ? "已到账" : "2".equals(item.getStatus()) ? "已拒绝" : "打款中";
        helper.setText(R.id.tv_money, status);
    }
}
