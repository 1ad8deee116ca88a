/*
 * Binds store products and routes three taps, on the item body, share and delete, to the host's
 * OnItemButtonClick. The host sets isShop through setShop and registers the listener. Both are
 * read at bind time, so a change takes effect only once the rows are rebound. Each listener passes
 * the item and the tapped view.
 */
package com.valnora.sunshine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.PreferredStoreBean;

/**
 * 分享店商品：点击看详情；店主的列表（非分享吧）另有分享、删除
 */
public class PreferredStoreListAdapter extends BaseQuickAdapter<PreferredStoreBean.ListData, BaseViewHolder> {
    /**
     * When false, the owner row with share and delete is visible; when true, it is hidden.
     */
    private boolean isShop;
    private OnItemButtonClick onItemButtonClick;

    public PreferredStoreListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShop(boolean shop) {
        isShop = shop;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.onItemButtonClick = onItemButtonClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PreferredStoreBean.ListData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, mContext.getString(R.string.money) + item.getMall_price());
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_photo));
        // setGone shows ll_owner only when isShop is false. An adapter whose setShop was never
        // called therefore shows the share and delete actions.
        helper.setGone(R.id.ll_owner, !isShop);
        // Listeners are bound on every convert, so a recycled row always reports its current item.
        helper.getView(R.id.item_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemButtonClick != null) {
                    onItemButtonClick.onButtonClickDes(item, v);
                }
            }
        });
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemButtonClick != null) {
                    onItemButtonClick.onButtonClickShare(item, v);
                }
            }
        });
        // The share and delete listeners are attached even while ll_owner is hidden.
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemButtonClick != null) {
                    onItemButtonClick.onButtonClickDel(item, v);
                }
            }
        });
    }

    public interface OnItemButtonClick {
        void onButtonClickDel(PreferredStoreBean.ListData item, View view);

        void onButtonClickDes(PreferredStoreBean.ListData item, View view);

        void onButtonClickShare(PreferredStoreBean.ListData item, View view);
    }
}
