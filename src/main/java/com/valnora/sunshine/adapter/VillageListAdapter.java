/*
 * Binds village feed posts: avatar, nickname, a stationmaster badge, time, text, up to three
 * photos, and view, comment and like counts with a like icon. The badge and the liked icon each
 * show only when their flag is exactly "1". Photos fill iv_bg1 to iv_bg3 in list order, and photos
 * past the third are not shown.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.VillageListBean;

import java.util.List;

public class VillageListAdapter extends BaseQuickAdapter<VillageListBean.ListBean, BaseViewHolder> {

    public VillageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VillageListAdapter(int layoutResId, @Nullable List<VillageListBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VillageListBean.ListBean data) {
        final int position = helper.getAdapterPosition();
        //头像
        Glide.with(mContext)
                .load(data.getFace())
                .crossFade().error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        //姓名
        helper.setText(R.id.tv_name, data.getNickname());
        // equals on the literal lets a null flag hide the badge without throwing.
        if ("1".equals(data.getIs_station())){
            helper.setVisible(R.id.iv_stationmaster,true);
        }else {
            helper.setVisible(R.id.iv_stationmaster,false);
        }
        //时间
        helper.setText(R.id.tv_time, data.getCreate_time());
        //内容
        helper.setText(R.id.tv_content, data.getDetails());
        //图片
        if (data.getPhoto() == null) {
            // A null photo list removes the image block from layout. An empty list shows the block
            // with no images, clearing those a recycled row held.
            helper.setGone(R.id.ll_img_body, false);
        } else {
            helper.setVisible(R.id.ll_img_body, true);
            // Both branches end with iv_bg2 and iv_bg3 hidden, which resets a recycled row; the
            // checks below show them again only when the second and third photos exist.
            if (data.getPhoto().size() > 0) {
                Glide.with(mContext)
                        .load(data.getPhoto().get(0))
                        .crossFade().error(R.drawable.icon_error_img)
                        .into((ImageView) helper.getView(R.id.iv_bg1));
                helper.setVisible(R.id.iv_bg2, true);
                helper.setVisible(R.id.iv_bg2, false);
                helper.setVisible(R.id.iv_bg3, false);
            } else {
                Glide.clear((ImageView) helper.getView(R.id.iv_bg1));
                // setVisible false makes a view INVISIBLE, so it keeps its space, while setGone
                // above removes the whole block.
                helper.setVisible(R.id.iv_bg2, false);
                helper.setVisible(R.id.iv_bg3, false);
            }
            // Runs after the block above, so with two photos iv_bg2 ends visible and iv_bg3
            // hidden.
            if (data.getPhoto().size() > 1) {
                Glide.with(mContext)
                        .load(data.getPhoto().get(1))
                        .crossFade().error(R.drawable.icon_error_img)
                        .into((ImageView) helper.getView(R.id.iv_bg2));
                helper.setVisible(R.id.iv_bg2, true);
                helper.setVisible(R.id.iv_bg2, true);
                helper.setVisible(R.id.iv_bg3, false);
            }
            // Example: five photos put photos 0, 1 and 2 into the three views, all visible; photos
            // 3 and 4 are not shown.
            if (data.getPhoto().size() > 2) {
                Glide.with(mContext)
                        .load(data.getPhoto().get(2))
                        .crossFade().error(R.drawable.icon_error_img)
                        .into((ImageView) helper.getView(R.id.iv_bg3));
                helper.setVisible(R.id.iv_bg3, true);
            }
        }
        //浏览数量
        helper.setText(R.id.tv_look, data.getViews());
        //评论数量
        helper.setText(R.id.tv_msg, data.getComment_count());
        //点赞数量
        helper.setText(R.id.tv_zan, data.getZan());
        // A like flag of "1" gets the pressed icon; any other value, null included, gets the plain
        // icon, so recycled rows are reset.
        if ("1".equals(data.getIs_zan())){
            helper.setImageResource(R.id.iv_zan,R.drawable.icon_news_zan_press);
        }else {
            helper.setImageResource(R.id.iv_zan,R.drawable.icon_news_zan);
        }

    }
}
