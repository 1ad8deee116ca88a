/*
 * Lists second-level categories by name and forwards a tap on a name to the host. The host
 * registers OnItemButtonClick through setOnItemButtonClick. Each bind attaches a new listener to
 * tv_name that hands over the tapped category item.
 */
package com.valnora.sunshine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;

/**
 * 二级分类，点一项进该分类的商品
 */
public class OptShopClassify2ListAdapter extends BaseQuickAdapter<OptShopClassify2ListBean.CateListData, BaseViewHolder> {
    OnItemButtonClick mOnItemButtonClick;

    public OptShopClassify2ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OptShopClassify2ListBean.CateListData item) {
        helper.setText(R.id.tv_name, item.getCate_name());
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This null check ignores taps made before a listener is registered.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonDesClick(item);
                }
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        /**
         * Receives the tapped category with no view argument, unlike the other adapters'
         * callbacks.
         */
        void onButtonDesClick(OptShopClassify2ListBean.CateListData data);
    }
}
