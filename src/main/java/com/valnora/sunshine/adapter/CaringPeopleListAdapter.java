/*
 * Binds each caring-people entry into a list row: name and content text, plus the face image
 * loaded by Glide. The adapter base calls convert for every row it binds, passing the inflated row
 * and its item.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.CaringPeopleListBean;

public class CaringPeopleListAdapter extends BaseQuickAdapter<CaringPeopleListBean.ListData, BaseViewHolder> {

    public CaringPeopleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaringPeopleListBean.ListData item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        // If the face URL fails to load, Glide shows icon_error_img in iv_face instead.
        Glide.with(mContext).load(item.getFace()).error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_face));
    }
}
