/*
 * Shows the rejected-application page with a fixed title and the rejection reason passed in the
 * "content" extra.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;

/**
 * 助残云店 申请未通过：原因
 */
public class ApplicantEntityDcsFailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_result);
        setTitle("未通过");
        ((TextView) findViewById(R.id.tv_title)).setText("您的申请未通过");
        ((TextView) findViewById(R.id.tv_des)).setText(getIntent().getStringExtra("content"));
    }
}
