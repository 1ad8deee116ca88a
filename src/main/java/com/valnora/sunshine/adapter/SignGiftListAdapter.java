/*
 * Binds sign-in gift rows in a BaseQuickAdapter list, each showing its week label, a chest icon
 * and a status button. A status of exactly "1" gets the opened chest, "立即开启" and a yellow outlined
 * background. Any other value gets the closed chest, "已经开启" and a grey background.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.SignGiftListBean;

import java.util.List;

public class SignGiftListAdapter extends BaseQuickAdapter<SignGiftListBean.ListData, BaseViewHolder> {

    public SignGiftListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SignGiftListAdapter(int layoutResId, @Nullable List<SignGiftListBean.ListData> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SignGiftListBean.ListData item) {
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.getWeek());

        ImageView iv_header = helper.getView(R.id.iv_header);
        TextView tv_status=helper.getView(R.id.tv_status);
        // Calling equals on the literal lets a null status fall to the else branch without
        // throwing, and because both branches set all three views, a recycled row keeps nothing
        // from its last item.
        if ("1".equals(item.getStatus())){
            iv_header.setImageResource(R.drawable.icon_baoxiang_kai);
            tv_status.setText("立即开启");
            tv_status.setBackgroundResource(R.drawable.bg_circle_shape_yellow_white_line_15);
        }else {
            iv_header.setImageResource(R.drawable.icon_baoxiang);
            tv_status.setText("已经开启");
            tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey);
        }
    }
}
