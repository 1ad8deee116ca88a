/*
 * Shows the outcome of an operation center application from intent extras. Type "1" shows the
 * rejection title with the "des" extra as the reason; any other type, including a missing one,
 * shows the pending review text.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;

/**
 * 运营中心申请结果：type 0 审核中，1 未通过（des 为原因）
 */
public class OperationCenterResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_result);
        setTitle("申请结果");
        boolean fail = "1".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.tv_title)).setText(fail ? "您的申请未通过" : "您的申请正在审核中");
        ((TextView) findViewById(R.id.tv_des)).setText(fail ? getIntent().getStringExtra("des") : "请耐心等待");
    }
}
