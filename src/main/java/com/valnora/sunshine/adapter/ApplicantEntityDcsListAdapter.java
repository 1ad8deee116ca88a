/*
 * Fills each application row with the name, the phone and a status label derived from the status
 * code.
 */
package com.valnora.sunshine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;

/**
 * 助残云店 申请：名称、电话、状态
 */
public class ApplicantEntityDcsListAdapter extends BaseQuickAdapter<ApplicantEntityDcsListBean.ListData, BaseViewHolder> {

    public ApplicantEntityDcsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicantEntityDcsListBean.ListData item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
        // "2" gives "已通过" and "3" gives "未通过"; any other value, including null, gives "申请中", so
        // "1" shows "申请中".
        String status = "2".equals(item.getStatus()) ? "已通过" : "3".equals(item.getStatus()) ? "未通过" : "申请中";
        helper.setText(R.id.tv_status, status);
    }
}
