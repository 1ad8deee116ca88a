/*
 * Binds home-page news rows: an optional cover image, title, time text, comment and view counts,
 * and a second time line formatted from create_time. The card holding the image is hidden when the
 * item has no photo.
 */
package com.valnora.sunshine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.HomePageNewsListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomePageNewsListAdapter extends BaseQuickAdapter<HomePageNewsListBean.ListBean, BaseViewHolder> {
    public HomePageNewsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomePageNewsListAdapter(int layoutResId, List<HomePageNewsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageNewsListBean.ListBean data) {

        helper.getAdapterPosition();
        CardView cardView = (CardView)helper.getView(R.id.cardView);
        if (TextUtils.isEmpty(data.getPhoto())){
            cardView.setVisibility(View.GONE);
        }else {
            cardView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(data.getPhoto()).crossFade().error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_bg));
        }
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_time, data.getC_time());
        // Counts are shown with a short suffix, e.g. 12 comments shows as "12评".
        helper.setText(R.id.tv_msg, data.getComment() + "评");
        helper.setText(R.id.tv_look, data.getViews() + "阅");

        // create_time is in seconds; append "000" to get milliseconds
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Appending "000" to the seconds string gives milliseconds, e.g. "1500" becomes 1500000;
        // the result is formatted in the device's default time zone, and a non-numeric value makes
        // Long.valueOf throw.
        String ss = formatter.format(new Date(Long.valueOf(data.getCreate_time() + "000")));
        helper.setText(R.id.tv_des2, ss);

    }
}
