/*
 * Shows the shopping cart grouped by shop: each shop row inflates one child view per goods item
 * into ll_goods. Checked goods are tracked by cart_id in chosen, which outlives rebinding and is
 * exposed through getChosen. Checkbox changes, quantity steps and deletes are reported to
 * OnItemButtonClick. The adapter changes no quantity itself; it only computes the requested number
 * and leaves the update and reload to the listener.
 */
package com.valnora.sunshine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.CarListBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 购物车：每行一个店铺，店铺下是它的商品；选中的商品按 cart_id 记在 chosen 里
 */
public class CarListAdapter extends BaseQuickAdapter<CarListBean.InfoBean, BaseViewHolder> {

    OnItemButtonClick mOnItemButtonClick;
    /**
     * Set of cart_id values, so checking the same goods twice stores it once. It is kept across
     * binds and new data, so checks survive a reload when cart_id values stay the same.
     */
    private Set<String> chosen = new HashSet<>();

    public CarListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public Set<String> getChosen() {
        // Returns the adapter's own set, so changes made by the caller show up in the checkboxes
        // on the next bind.
        return chosen;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.InfoBean item) {
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        LinearLayout ll_goods = helper.getView(R.id.ll_goods);
        // The row may be recycled from another shop, so old goods views are removed first; without
        // this, goods from earlier binds would pile up under the shop.
        ll_goods.removeAllViews();
        for (final CarListBean.GoodsBean goods : item.getGoods()) {
            // Fresh child views are inflated on every bind, so each goods view starts with no
            // listeners attached.
            View view = View.inflate(mContext, R.layout.item_car_goods_list, null);
            CheckBox cb_check = view.findViewById(R.id.cb_check);
            ImageView iv_img = view.findViewById(R.id.iv_img);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_key_name = view.findViewById(R.id.tv_key_name);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_num = view.findViewById(R.id.tv_num);

            tv_name.setText(goods.getName());
            tv_key_name.setText(goods.getKey_name());
            // The spec line is hidden when key_name is null or empty.
            tv_key_name.setVisibility(TextUtils.isEmpty(goods.getKey_name()) ? View.GONE : View.VISIBLE);
            tv_price.setText(mContext.getString(R.string.money) + goods.getPrice());
            tv_num.setText(goods.getNumber());
            Glide.with(mContext).load(goods.getImage()).into(iv_img);
            // The checked state is set before the listener is attached, so restoring it from
            // chosen does not fire onButtonClickCheck.
            cb_check.setChecked(chosen.contains(goods.getCart_id()));
            cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // chosen is updated before the listener is told, so the listener already sees
                    // the new selection.
                    if (isChecked) {
                        chosen.add(goods.getCart_id());
                    } else {
                        chosen.remove(goods.getCart_id());
                    }
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickCheck(goods, isChecked);
                    }
                }
            });
            view.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // number must be an integer string, or parseInt throws; at 1 the minus button
                    // does nothing, so the requested quantity never drops below 1, and "3"
                    // requests "2".
                    int num = Integer.parseInt(goods.getNumber());
                    if (num > 1 && mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickNum(goods, String.valueOf(num - 1));
                    }
                }
            });
            view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // No upper limit is applied here; "5" requests "6".
                        mOnItemButtonClick.onButtonClickNum(goods, String.valueOf(Integer.parseInt(goods.getNumber()) + 1));
                    }
                }
            });
            view.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDel(goods);
                    }
                }
            });
            ll_goods.addView(view);
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickCheck(CarListBean.GoodsBean data, boolean isChecked);

        void onButtonClickNum(CarListBean.GoodsBean data, String num);

        void onButtonClickDel(CarListBean.GoodsBean data);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
