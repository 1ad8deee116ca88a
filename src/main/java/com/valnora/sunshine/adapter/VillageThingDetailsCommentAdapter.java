/*
 * Binds each comment on a village event to a row: avatar, nickname, content and time, with taps on
 * the avatar forwarded to the host. The comment list comes in through the constructor and the
 * listener through setOnItemButtonClick. Each tap passes the comment item and the tapped view.
 */
package com.valnora.sunshine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;

import java.util.List;

/**
 * 村里事件评论：头像、昵称、内容、时间；点头像交给 OnItemButtonClick
 */
public class VillageThingDetailsCommentAdapter extends BaseQuickAdapter<VillageThingDetailsCommentBean.ListBean, BaseViewHolder> {

    OnItemButtonClick mOnItemButtonClick;

    public VillageThingDetailsCommentAdapter(int layoutResId, List<VillageThingDetailsCommentBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VillageThingDetailsCommentBean.ListBean item) {
        // The view is fetched once and used both for loading the image and for the click listener.
        ImageView iv_header = helper.getView(R.id.iv_header);
        Glide.with(mContext).load(item.getFace()).crossFade().error(R.drawable.icon_error_img).into(iv_header);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Rebinding the listener on each convert keeps a recycled row pointing at its current
        // comment.
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is registered.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonDesClick(item, v);
                }
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonDesClick(VillageThingDetailsCommentBean.ListBean data, View view);
    }
}
