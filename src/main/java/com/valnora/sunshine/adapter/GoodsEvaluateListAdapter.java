/*
 * Binds each goods review to a row: the reviewer's nickname, the creation time, the review text
 * and the avatar. Glide loads the avatar into iv_face with no error drawable.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;

public class GoodsEvaluateListAdapter extends BaseQuickAdapter<GoodsEvaluateListBean.ListData, BaseViewHolder> {

    public GoodsEvaluateListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEvaluateListBean.ListData item) {
        helper.setText(R.id.tv_name, item.getNickname());
        // create_time is displayed as the bean delivers it, with no date parsing.
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_content, item.getContent());
        Glide.with(mContext).load(item.getFace()).into((ImageView) helper.getView(R.id.iv_face));
    }
}
