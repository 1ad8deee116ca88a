/*
 * Displays a pending shop application taken from the "data" extra: name, phone, application time
 * and photo. An error image is shown when the photo fails to load.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;

/**
 * 助残云店 申请中：申请的内容
 */
public class ApplicantEntityDcsApplyingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_dcs_applying);
        setTitle("申请中");
        // The caller must put an ApplicantEntityDcsListBean.ListData under "data"; without it, the
        // lookups below fail on null.
        ApplicantEntityDcsListBean.ListData data = (ApplicantEntityDcsListBean.ListData) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) findViewById(R.id.tv_phone)).setText(data.getPhone());
        ((TextView) findViewById(R.id.tv_time)).setText("申请时间：" + data.getCtime());
        Glide.with(mContext).load(data.getPhoto()).error(R.drawable.icon_error_img).into((ImageView) findViewById(R.id.iv_photo));
    }
}
