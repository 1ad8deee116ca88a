/*
 * Shows group-buy rows in a RecyclerView, each with a member's nickname, avatar, a countdown and a
 * status label, and passes row taps to a registered callback. Rows come from the second
 * constructor or from setData, which also stores an offset taken off each row's remaining time.
 * When a row is bound, the remaining seconds are end minus now minus offset. A positive value
 * gives countdown text and a red "去拼单" label; zero or less gives empty time text and a grey "拼团成功"
 * label. The countdown is fixed when the row is bound and changes only when rows are bound again,
 * for example after another setData call.
 */
package com.valnora.sunshine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopGroupBuyingPintuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns zero before data arrives. The second constructor and
     * setData replace it with the caller's list, which may be null and then counts as zero rows.
     */
    private List<GroupBuyingGoodsDetailsListBean.ListData> mVlaues = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Stays zero until setData supplies a value, so rows built through a constructor show the raw
     * end-minus-now time.
     */
    private long mOffset = 0;

    public ShopGroupBuyingPintuanAdapter(Context context){
        this.mContext=context;
    }

    public ShopGroupBuyingPintuanAdapter(Context context, List<GroupBuyingGoodsDetailsListBean.ListData> shopList) {
        mContext = context;
        mVlaues = shopList;
    }

    /**
     * Keeps the caller's list by reference and stores offset, in the same seconds, taken
     * off every row's remaining time. Then redraws all rows.
     */
    public void setData(List<GroupBuyingGoodsDetailsListBean.ListData> shopList, long offset) {
        mVlaues = shopList;
        mOffset = offset;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so that RecyclerView adds the row itself; mInflater is
        // taken again from the parent's context on every creation.
        mInflater = LayoutInflater.from(viewGroup.getContext());
        return new ShopViewHolder(mInflater.inflate(R.layout.item_shop_group_buying_pintuan, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        List<GroupBuyingGoodsDetailsListBean.ListData> goodsListBeans = mVlaues;
        if (viewHolder instanceof ShopViewHolder) {
            ShopViewHolder homeShopViewHolder = (ShopViewHolder) viewHolder;
            homeShopViewHolder.tv_name.setText(goodsListBeans.get(i).getNickname());
            Glide.with(mContext).load(goodsListBeans.get(i).getFace()).into(homeShopViewHolder.civ_header);

            homeShopViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // Reads mVlaues at tap time with the index captured at bind, so it hands
                        // back whatever element sits at that index when tapped.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(i), v);
                    }
                }
            });
            Long l_now=Long.valueOf(goodsListBeans.get(i).getNow_time());
            Long l_end=Long.valueOf(goodsListBeans.get(i).getEnd_time());
            homeShopViewHolder.isCan=true;
            homeShopViewHolder.tv_time.setText("");
            // Example: end 10000, now 6000, offset 100 gives 3900, which is positive and takes the
            // countdown branch; 0 or less takes the finished branch.
            Long time=l_end-l_now-mOffset;
            if (time>0) {
                long time_m=time/60;
                // time_m/60 is already integer division, so floor leaves it unchanged; hours are
                // not capped at 24. With 3900: time_m 65, hours 1, minutes 5, seconds 0.
                int time_h= (int) Math.floor(time_m/60);
                long time_mm= time_m%60;
                long time_ss=time%60;
                homeShopViewHolder.tv_time.setText("还剩"+time_h+"小时"+time_mm+"分钟"+time_ss+"秒");
                homeShopViewHolder.tv_status.setText("去拼单");
                homeShopViewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_red);
            }else {
                homeShopViewHolder.tv_time.setText("");
                homeShopViewHolder.tv_status.setText("拼团成功");
                homeShopViewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        }
        return 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Receives the tapped row's data and the tapped view; only one listener is held, and null
     * turns forwarding off.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(GroupBuyingGoodsDetailsListBean.ListData data, View v);
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView civ_header;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_status;
        private LinearLayout item;
        private boolean isCan=true;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            civ_header = itemView.findViewById(R.id.civ_header);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_status = itemView.findViewById(R.id.tv_status);
            item = itemView.findViewById(R.id.item);
        }
    }

}
