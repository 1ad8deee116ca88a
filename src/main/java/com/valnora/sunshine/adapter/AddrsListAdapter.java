/*
 * Binds each shipping address row and forwards taps on the row body, the default label and the
 * delete label to one OnItemButtonClick listener, passing the row's bean. The listener is supplied
 * through setOnItemButtonClick, and taps are ignored while it is null. The adapter changes no data
 * itself, so updating the list after a default change or a delete is left to the listener's owner.
 */
package com.valnora.sunshine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.AddrsListBean;

/**
 * 收货地址列表：点地址、设为默认、删除
 */
public class AddrsListAdapter extends BaseQuickAdapter<AddrsListBean, BaseViewHolder> {

    /**
     * May be null; each click handler checks it before forwarding.
     */
    OnItemButtonClick mOnItemButtonClick;

    public AddrsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddrsListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setText(R.id.tv_address, item.getRegion() + " " + item.getAddress());
        // Only is_default "1" shows "默认地址"; any other value shows "设为默认". A tap on this label is
        // forwarded either way.
        helper.setText(R.id.tv_default, "1".equals(item.getIs_default()) ? "默认地址" : "设为默认");
        // Click listeners are set again on every bind and capture the final item, so a recycled
        // row reports the address it currently shows.
        helper.getView(R.id.item_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickDes(item, v);
                }
            }
        });
        helper.getView(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickDefault(item, v);
                }
            }
        });
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickDel(item, v);
                }
            }
        });
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(AddrsListBean data, View view);

        void onButtonClickDefault(AddrsListBean data, View view);

        void onButtonClickDel(AddrsListBean data, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
