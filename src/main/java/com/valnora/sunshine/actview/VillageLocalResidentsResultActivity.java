/*
 * Shows the outcome of a village station head application from Intent extras. Type "0" shows an
 * under-review message, and type "1" shows the rejection reason from des together with a button
 * that reopens VillageHeadApplyQueryActivity for the same s_id.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;

public class VillageLocalResidentsResultActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_header;
    TextView tv_title_body;
    TextView tv_des;
    Button btn_submit;
    /**
     * type is "0" or "1" when launched by VillageLocalResidentsActivity; des holds the rejection
     * reason there, or an empty string for type "0".
     */
    String type, des;
    String s_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_local_residents_result);
        setTitle("村服务站申请");
    }

    @Override
    protected void initView() {
        super.initView();
        iv_header = findViewById(R.id.iv_header);
        tv_title_body = findViewById(R.id.tv_title_body);
        tv_des = findViewById(R.id.tv_des);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        s_id = getIntent().getStringExtra("s_id");
        type = getIntent().getStringExtra("type");
        des = getIntent().getStringExtra("des");
        // A type other than "0" or "1" leaves the texts, image and button as the layout defines
        // them.
        if (type.equals("0")) {
            tv_title_body.setText("审核中");
            tv_des.setText("提交成功，请等待管理员审核！");
            iv_header.setImageResource(R.drawable.icon_applying);
        }
        if (type.equals("1")) {
            tv_title_body.setText("审核失败");
            tv_des.setText("拒绝原因：" + des);
            iv_header.setImageResource(R.drawable.icon_apply_jj);
            // Only the rejected case makes the resubmit button visible; for "0" it keeps its
            // layout visibility.
            btn_submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Resubmitting goes back to the application form with the same s_id.
                Intent intent = new Intent(mContext, VillageHeadApplyQueryActivity.class);
                intent.putExtra("s_id", s_id);
                startActivity(intent);
                break;
        }
    }
}
