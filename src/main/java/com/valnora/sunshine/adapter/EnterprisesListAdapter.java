/*
 * Binds each enterprise entry to a row, putting getMing into tv_name, the category name into
 * tv_content and getDizhi into tv_address.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.EnterprisesListBean;

public class EnterprisesListAdapter extends BaseQuickAdapter<EnterprisesListBean.ListData, BaseViewHolder> {

    public EnterprisesListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterprisesListBean.ListData item) {
        helper.setText(R.id.tv_name, item.getMing());
        helper.setText(R.id.tv_content, item.getCate_name());
        helper.setText(R.id.tv_address, item.getDizhi());
        // The logo is loaded into the iv_face view, and a failed load falls back to
        // icon_error_img.
        Glide.with(mContext).load(item.getLogo()).error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_face));
    }
}
