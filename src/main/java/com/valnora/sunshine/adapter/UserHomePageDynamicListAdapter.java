/*
 * Binds a user's timeline rows: an optional year header, a date shown either as day and month or
 * as one special label, the text, a count and an optional image. Each branch sets the text or
 * visibility of the views it controls, so a recycled row does not show the previous item's year,
 * date or image.
 */
package com.valnora.sunshine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.MyRedPackOutListBean;

import java.util.List;

public class UserHomePageDynamicListAdapter extends BaseQuickAdapter<MyRedPackOutListBean.ListData, BaseViewHolder> {

    public UserHomePageDynamicListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public UserHomePageDynamicListAdapter(int layoutResId, @Nullable List<MyRedPackOutListBean.ListData> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRedPackOutListBean.ListData item) {
        final int position = helper.getAdapterPosition();
        // The year appears only when Y is non-empty and not "0", with "年" appended; otherwise the
        // view is hidden.
        if (!TextUtils.isEmpty(item.getY()) && !"0".equals(item.getY())){
            helper.setText(R.id.tv_year,item.getY()+"年");
            helper.setVisible(R.id.tv_year,true);
        }else {
            helper.setVisible(R.id.tv_year,false);
        }
        // A non-empty Jt other than "0" takes the day slot and blanks the month; otherwise D and M
        // fill both.
        if (!TextUtils.isEmpty(item.getJt()) && !"0".equals(item.getJt()) ){
            helper.setText(R.id.tv_day,item.getJt());
            helper.setText(R.id.tv_month,"");
        }else {
            helper.setText(R.id.tv_day,item.getD());
            helper.setText(R.id.tv_month,item.getM());
        }
        helper.setText(R.id.tv_des,item.getDetails());
        helper.setText(R.id.tv_pj_num,item.getPing_num());
        // An empty or null image URL hides iv_body; otherwise it loads with a cross-fade and shows
        // icon_error_img if the load fails.
        if (!TextUtils.isEmpty(item.getImg())) {
            helper.setVisible(R.id.iv_body,true);
            Glide.with(mContext)
                    .load(item.getImg())
                    .crossFade().error(R.drawable.icon_error_img)
                    .into((ImageView) helper.getView(R.id.iv_body));
        }else {
            helper.setVisible(R.id.iv_body,false);
        }
    }
}
