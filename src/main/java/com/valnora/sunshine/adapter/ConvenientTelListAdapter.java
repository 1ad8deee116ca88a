/*
 * Fills each convenient-phone row with a name and mobile number, and lets the host react to delete
 * taps. The host passes canDel at construction and registers an OnItemButtonClick through
 * setOnItemButtonClick. A tap on the delete label sends the entry's id and the tapped view to that
 * listener.
 */
package com.valnora.sunshine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.ConvenientTelListBean;

/**
 * 便民电话：名称、号码；村站长可删除
 */
public class ConvenientTelListAdapter extends BaseQuickAdapter<ConvenientTelListBean.ListBean, BaseViewHolder> {

    private final boolean canDel;
    OnItemButtonClick mOnItemButtonClick;

    public ConvenientTelListAdapter(int layoutResId, boolean canDel) {
        super(layoutResId);
        this.canDel = canDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConvenientTelListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_mobile, item.getMobile());
        // setGone shows the delete label when canDel is true and sets it to GONE otherwise.
        helper.setGone(R.id.tv_del, canDel);
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as a String, exactly as the bean holds it.
                mOnItemButtonClick.onButtonDelClick(item.getId(), v);
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonDelClick(String id, View v);
    }
}
