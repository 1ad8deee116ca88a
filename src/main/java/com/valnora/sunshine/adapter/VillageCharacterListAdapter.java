/*
 * Binds village member posts in a BaseQuickAdapter list: avatar, nickname, text, a photo block and
 * a comment count. The photo block shows only the first photo as a cover, next to a label with the
 * total number of photos. Failed image loads fall back to icon_error_img.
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

public class VillageCharacterListAdapter extends BaseQuickAdapter<VillageListBean.ListBean, BaseViewHolder> {

    public VillageCharacterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VillageCharacterListAdapter(int layoutResId, @Nullable List<VillageListBean.ListBean> data) {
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
        //内容
        helper.setText(R.id.tv_content, data.getDetails());
        //图片
        if (data.getPhoto() == null) {
            // setGone with false makes the block GONE so it takes no space; the other branch sets
            // it visible again for recycled rows.
            helper.setGone(R.id.rl_img_body, false);
        } else {
            // A non-null but empty list still shows the block, labelled "0图", with no cover (a
            // recycled row's cover is cleared).
            helper.setVisible(R.id.rl_img_body, true);
            //图片数量
            helper.setText(R.id.tv_img_num, data.getPhoto().size() + "图");
            // With three photos the label reads "3图" and photo 0 becomes the cover; the other
            // photos are only counted.
            if (data.getPhoto().size() > 0) {
                Glide.with(mContext)
                        .load(data.getPhoto().get(0))
                        .crossFade().error(R.drawable.icon_error_img)
                        .into((ImageView) helper.getView(R.id.iv_bg1));
            } else {
                Glide.clear((ImageView) helper.getView(R.id.iv_bg1));
            }
        }
        //评论数量
        helper.setText(R.id.tv_msg, data.getComment_count());

    }
}
