/*
 * Binds one order per row: the order id, buyer name, time and goods title go straight into text
 * views, and the amount view gets its label and colour from the order's type. The adapter keeps no
 * state beyond the list it inherits.
 */
package com.valnora.sunshine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;

import java.util.List;

public class PreferredStoreOrderListAdapter extends BaseQuickAdapter<PreferredStoreOrderListBean.ListData,
        BaseViewHolder> {

    public PreferredStoreOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PreferredStoreOrderListAdapter(int layoutResId,
                                          List<PreferredStoreOrderListBean.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferredStoreOrderListBean.ListData item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_order_id, item.getOrder_id());
        helper.setText(R.id.tv_buy_name, item.getUser_name());
        helper.setText(R.id.tv_time, item.getCtime());

        TextView tv_get_money = helper.getView(R.id.tv_get_money);
        // Only the exact string "1" selects the green "收益" label. Every other type, null included,
        // falls to the red "退单" branch, so "2" and an unknown type look the same.
        if ("1".equals(item.getType())) {
            tv_get_money.setText("收益" + item.getMoney() + "元");
            tv_get_money.setTextColor(mContext.getResources().getColor(R.color.color_green));
        } else {
            tv_get_money.setText("退单" + item.getMoney() + "元");
            tv_get_money.setTextColor(mContext.getResources().getColor(R.color.red_btn_normal));
        }
        helper.setText(R.id.tv_goods_name, item.getTitle());
    }
}
