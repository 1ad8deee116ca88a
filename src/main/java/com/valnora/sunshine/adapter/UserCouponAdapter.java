/*
 * Lists a user's coupons in a RecyclerView, showing each coupon's reduction amount, title and
 * expiry date, and passes a tapped coupon and its view to a registered callback. Data comes from
 * the second constructor or setData; both keep the caller's list, and setData also redraws every
 * row. onCreateViewHolder only ever builds ShopViewHolder, so the instanceof check in binding
 * passes for every row this adapter creates.
 */
package com.valnora.sunshine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.GoodsNewOrderData;

import java.util.ArrayList;
import java.util.List;

public class UserCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty until replaced; the replacement may be null, which getItemCount reports as zero rows.
     */
    private List<GoodsNewOrderData.Downloads> mVlaues = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    OnItemButtonClick mOnItemButtonClick;

    public UserCouponAdapter(Context context){
        this.mContext=context;
    }

    public UserCouponAdapter(Context context, List<GoodsNewOrderData.Downloads> shopList) {
        mContext = context;
        mVlaues = shopList;
    }
    public void setData(List<GoodsNewOrderData.Downloads> shopList) {
        mVlaues = shopList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates item_user_coupon_list with attachToRoot false, leaving RecyclerView to add the
        // row.
        mInflater = LayoutInflater.from(viewGroup.getContext());
        return new ShopViewHolder(mInflater.inflate(R.layout.item_user_coupon_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        List<GoodsNewOrderData.Downloads> goodsListBeans = mVlaues;
        if (viewHolder instanceof ShopViewHolder) {
            ShopViewHolder homeShopViewHolder = (ShopViewHolder) viewHolder;
            homeShopViewHolder.tv_money.setText(goodsListBeans.get(i).getReduce_price());
            homeShopViewHolder.tv_title.setText(goodsListBeans.get(i).getTitle());
            // String concatenation turns a null expiry date into the text "null" after the label.
            homeShopViewHolder.tv_time.setText("有效期至："+goodsListBeans.get(i).getExpire_date());
            homeShopViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // Looks up the coupon at tap time by the index captured when the row was
                        // bound.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(i), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        }
        return 0;
    }

    /**
     * Holds a single callback; a later call replaces the earlier one, and passing null stops taps
     * from being forwarded.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(GoodsNewOrderData.Downloads data, View v);
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_des;
        private CardView item;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            // The tap target is the card with id item_body rather than the row's root view.
            item = itemView.findViewById(R.id.item_body);
        }
    }

}
