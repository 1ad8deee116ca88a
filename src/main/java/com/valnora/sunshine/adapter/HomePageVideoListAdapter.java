/*
 * Binds video rows of the home-page news data: a cover image loaded from the video photo, the
 * title, the comment count and the like count, all from the same item type as the news lists.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.HomePageNewsListBean;

import java.util.List;

public class HomePageVideoListAdapter extends BaseQuickAdapter<HomePageNewsListBean.ListBean, BaseViewHolder> {

    public HomePageVideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomePageVideoListAdapter(int layoutResId, List<HomePageNewsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageNewsListBean.ListBean data) {

        helper.getAdapterPosition();
        CardView view = (CardView) helper.getView(R.id.cardView);
        Glide.with(mContext).load(data.getVideo_photo()).crossFade().error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_bg));
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_msg, data.getComment());
        helper.setText(R.id.tv_zan, data.getZan());

    }
}
