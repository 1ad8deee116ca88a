/*
 * Binds one group-buying order per row: the order ID, a status label chosen from the status code,
 * the pay time, the payment and freight text, and one goods view built into ll_body. Only status
 * "2" shows the action button. Taps on the row body and on that button go through the optional
 * OnItemButtonClick listener, which setOnItemButtonClick stores and both click handlers read when
 * they fire.
 */
package com.valnora.sunshine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;

import java.util.List;

public class GroupBuyingOrderListAdapter extends BaseQuickAdapter<GroupBuyingOrderListBean.ListData, BaseViewHolder> {

    /**
     * Optional callback set through setOnItemButtonClick; it may be null, so both click handlers
     * check it before calling it.
     */
    OnItemButtonClick mOnItemButtonClick;

    public GroupBuyingOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GroupBuyingOrderListAdapter(int layoutResId, List<GroupBuyingOrderListBean.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyingOrderListBean.ListData item) {
        helper.getAdapterPosition();
        LinearLayout item_body = (LinearLayout) helper.getView(R.id.item_body);
        LinearLayout ll_body = (LinearLayout) helper.getView(R.id.ll_body);
        LinearLayout ll_btn = (LinearLayout) helper.getView(R.id.ll_btn);
        TextView tv_btn_1 = (TextView) helper.getView(R.id.tv_btn_1);
        TextView tv_btn_2 = (TextView) helper.getView(R.id.tv_btn_2);
        // The button bar is hidden first and shown again only for status "2"; without this reset a
        // recycled row from a status-2 order would keep its button.
        ll_btn.setVisibility(View.GONE);

        helper.setText(R.id.tv_id, "订单ID:" + item.getId());
        // Status codes with no branch here (e.g. "3") leave tv_status with whatever text the
        // recycled row held.
        if ("0".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "待成团");
        } else if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "待发货");
        } else if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "待收货");
            ll_btn.setVisibility(View.VISIBLE);
            tv_btn_2.setVisibility(View.VISIBLE);

            tv_btn_2.setText("确认收货");
        } else if ("7".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "待评价");
        } else if ("8".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "已完成");
        } else if ("10".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "补货");
        }
        helper.setText(R.id.tv_time,item.getPay_time());

        // Status "0" means no payment yet, so the freight text is cleared; otherwise a freight of
        // "0" reads as free shipping and any other value is shown as given, e.g. "12" gives
        // "运费：12".
        if ("0".equals(item.getStatus())) {
            helper.setText(R.id.tv_money_now, "未付款");
            helper.setText(R.id.tv_yunfei, "");
        } else {
            helper.setText(R.id.tv_money_now, "实际支付：" + item.getGood_money() + "元");
            if ("0".equals(item.getFreight())) {
                helper.setText(R.id.tv_yunfei, "包邮");
            } else {
                helper.setText(R.id.tv_yunfei, "运费：" + item.getFreight());
            }
        }

        //body
        ll_body.removeAllViews();
        View view = View.inflate(mContext, R.layout.item_order_goods_list, null);
        ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_goods_gg = (TextView) view.findViewById(R.id.tv_goods_gg);

        tv_name.setText(item.getGoods_name());
        tv_money.setText(item.getPrice() + "元" + " X " + item.getNum() + "件");
        Glide.with(mContext).load(item.getPhoto()).into(iv_goodbg);
        if (!TextUtils.isEmpty(item.getKey_name())){
            tv_goods_gg.setText(item.getKey_name());
            tv_goods_gg.setVisibility(View.VISIBLE);
        }
        ll_body.addView(view);
        item_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickDes(item, v);
                }
            }
        });
        tv_btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at click time, so the confirm callback only fires
                // for orders still at status "2".
                if ("2".equals(item.getStatus())) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickSure(item, v);
                    }
                }
            }
        });
    }

    /**
     * Callbacks raised from a row: onButtonClickDes for a tap on the row body, onButtonClickSure
     * for the confirm button on a status-2 order; both receive the bound order and the tapped
     * view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(GroupBuyingOrderListBean.ListData data, View view);

        void onButtonClickSure(GroupBuyingOrderListBean.ListData data, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

}
