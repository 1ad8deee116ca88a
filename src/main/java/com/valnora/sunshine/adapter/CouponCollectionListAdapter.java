/*
 * Binds each coupon in the coupon center and routes taps on its take label to the host. convert
 * writes the amount, threshold and expiry text and attaches a new tap listener on every bind. The
 * host registers OnItemButtonClick through setOnItemButtonClick and receives the whole item and
 * the tapped view.
 */
package com.valnora.sunshine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.CouponCollectionListBean;

/**
 * 领券中心的券：面额、名称、使用门槛、有效期，未领的可点领取
 */
public class CouponCollectionListAdapter extends BaseQuickAdapter<CouponCollectionListBean.ListData, BaseViewHolder> {
    OnItemButtonClick mOnItemButtonClick;

    public CouponCollectionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponCollectionListBean.ListData item) {
        // The currency prefix comes from the money string resource.
        helper.setText(R.id.tv_money, mContext.getString(R.string.money) + item.getReduce_price());
        helper.setText(R.id.tv_title, item.getTitle());
        // A full_price of 50 gives the line 满50元可用.
        helper.setText(R.id.tv_des, "满" + item.getFull_price() + "元可用");
        helper.setText(R.id.tv_time, "有效期至" + item.getExpire_date());
        // Status "0" means not yet taken and shows 立即领取; any other status shows 已领取. The tap
        // listener below is attached in both cases.
        helper.setText(R.id.tv_take, "0".equals(item.getStatus()) ? "立即领取" : "已领取");
        helper.getView(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickTake(item, v);
                }
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickTake(CouponCollectionListBean.ListData data, View view);
    }
}
