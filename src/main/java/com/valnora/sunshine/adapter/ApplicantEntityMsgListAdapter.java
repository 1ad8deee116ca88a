/*
 * Shows each message row's title, creation time and read state.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;

public class ApplicantEntityMsgListAdapter extends BaseQuickAdapter<ApplicantEntityMsgListBean.ListData, BaseViewHolder> {

    public ApplicantEntityMsgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicantEntityMsgListBean.ListData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Only exactly "1" counts as read; null, "0" or any other value shows "未读".
        helper.setText(R.id.tv_state, "1".equals(item.getIs_read()) ? "已读" : "未读");
    }
}
