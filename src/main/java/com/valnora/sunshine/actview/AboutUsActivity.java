/*
 * Shows the About page. initView finds the name TextView, and initData fills it with the
 * application's label, which the package manager reads from the app's own info.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;

/**
 * 关于我们：应用名称
 */
public class AboutUsActivity extends BaseActivity {
    TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle("关于我们");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_name = findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
    }
}
