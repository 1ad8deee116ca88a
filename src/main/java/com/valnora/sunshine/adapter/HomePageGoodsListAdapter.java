/*
 * Binds home-page goods rows: photo, title, a price converted from the stored mall price, sold
 * count and an optional gift line. The gift line is hidden when its value is "0" and shown
 * otherwise.
 */
package com.valnora.sunshine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.HomePageGoodsListBean;

import java.util.List;

public class HomePageGoodsListAdapter extends BaseQuickAdapter<HomePageGoodsListBean, BaseViewHolder> {
    public HomePageGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomePageGoodsListAdapter(int layoutResId, List<HomePageGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageGoodsListBean data) {

        helper.getAdapterPosition();
        // Glide cross-fades the photo in and shows icon_error_img if loading fails.
        Glide.with(mContext).load(data.getPhoto()).crossFade().error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, data.getTitle());
        // The mall price is parsed from text and divided by 100, e.g. "1999" becomes 19.99, then
        // prefixed with the money string; text that is not a number makes Double.valueOf throw.
        Double dd = Double.valueOf(data.getMall_price()) / 100;
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.money) + dd);
        helper.setText(R.id.tv_sold_num, "已售：" + data.getSold_num());
        TextView tv_fudou_num = (TextView) helper.getView(R.id.tv_fudou_num);
        // The gift view's visibility is set in both branches, so a recycled row never keeps the
        // previous item's state.
        if ("0".equals(data.getFan_integral())) {
            tv_fudou_num.setVisibility(View.GONE);
        } else {
            tv_fudou_num.setVisibility(View.VISIBLE);
            tv_fudou_num.setText("赠送 " + data.getFan_integral());
        }

    }
}
