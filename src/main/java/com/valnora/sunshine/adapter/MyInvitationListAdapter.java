/*
 * Binds each invited user to a row: the avatar, loaded by Glide into iv_face, the nickname, and
 * addtime shown as the registration time.
 */
package com.valnora.sunshine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.MyInvitationListBean;

/**
 * 我邀请的用户：头像、昵称、注册时间
 */
public class MyInvitationListAdapter extends BaseQuickAdapter<MyInvitationListBean.ListData, BaseViewHolder> {

    public MyInvitationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInvitationListBean.ListData item) {
        // No error drawable is given here, unlike the sibling adapters that fall back to
        // icon_error_img.
        Glide.with(mContext).load(item.getFace()).into((ImageView) helper.getView(R.id.iv_face));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getAddtime());
    }
}
