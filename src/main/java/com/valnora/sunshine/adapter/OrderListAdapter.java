/*
 * Builds each order row: order number, status text, the first item's title and photo, total
 * quantity, paid amount, and action buttons that depend on the status. Button taps go to the
 * OnItemButtonClick registered through setOnItemButtonClick, and each passes the order and the
 * tapped view. Status codes are strings: statusName maps them to text, and the button visibility
 * compares them directly.
 */
package com.valnora.sunshine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.OrderListBean;

/**
 * 订单列表：状态、首件商品、金额，按状态给出取消、申请退款、确认收货
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    OnItemButtonClick mOnItemButtonClick;

    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean item) {
        helper.setText(R.id.tv_order_id, "订单号：" + item.getOrder_id());
        helper.setText(R.id.tv_status, statusName(item.getStatus()));
        // num sums the number of every goods entry, so numbers "2" and "3" make the row read
        // 共5件商品. With null or empty goods it stays 0, and the title and photo views are not
        // touched.
        int num = 0;
        if (item.getGoods() != null && item.getGoods().size() > 0) {
            helper.setText(R.id.tv_title, item.getGoods().get(0).getTitle());
            Glide.with(mContext).load(item.getGoods().get(0).getPhoto()).into((ImageView) helper.getView(R.id.iv_photo));
            for (OrderListBean.GoodsData goods : item.getGoods()) {
                // Integer.parseInt throws NumberFormatException if a number is not a decimal
                // integer.
                num += Integer.parseInt(goods.getNumber());
            }
        }
        helper.setText(R.id.tv_num, "共" + num + "件商品");
        helper.setText(R.id.tv_money, "实付：¥" + item.getMoney());
        // At most one action shows: cancel for status "0", refund request for "1" and confirm
        // receipt for "2". Any other status shows none.
        helper.getView(R.id.tv_cancel).setVisibility("0".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_back).setVisibility("1".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_sure).setVisibility("2".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        // Listeners are attached even while a button is hidden, so each bind points them at the
        // current item.
        helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickCancel(item, v);
                }
            }
        });
        helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickApplyBack(item, v);
                }
            }
        });
        helper.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickSure(item, v);
                }
            }
        });
    }

    /**
     * Maps status codes 0 to 4 and 8 to Chinese labels. Any other code returns an empty string,
     * which leaves the status label blank.
     */
    private static String statusName(String status) {
        switch (status) {
            case "0":
                return "待付款";
            case "1":
                return "待发货";
            case "2":
                return "待收货";
            case "3":
                return "已完成";
            case "4":
                return "已取消";
            case "8":
                return "退款中";
            default:
                return "";
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickCancel(OrderListBean data, View view);

        void onButtonClickApplyBack(OrderListBean data, View view);

        void onButtonClickSure(OrderListBean data, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
