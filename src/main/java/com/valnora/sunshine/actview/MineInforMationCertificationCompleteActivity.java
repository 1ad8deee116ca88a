/*
 * Read-only screen for an already verified user: initData copies the two string extras into text
 * views. A missing extra gives null, which setText shows as empty text, and nothing is requested
 * from the server.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;

/**
 * 已实名认证：显示 "real_name" 和 "id_number"
 */
public class MineInforMationCertificationCompleteActivity extends BaseActivity {
    TextView tv_real_name, tv_id_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_infor_mation_certification_complete);
        setTitle("实名认证");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_real_name = findViewById(R.id.tv_real_name);
        tv_id_number = findViewById(R.id.tv_id_number);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_real_name.setText(getIntent().getStringExtra("real_name"));
        tv_id_number.setText(getIntent().getStringExtra("id_number"));
    }
}
