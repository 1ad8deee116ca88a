/*
 * Shows one merchant's details from a LocalMerchantsListBean.ListData passed as the Serializable
 * "data" extra, and opens the payment screen for it. initView binds the views, and initData fills
 * them from that object. Tapping the pay button forwards the same object to
 * LocalMerchantsDetailsPayActivity.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.LocalMerchantsListBean;

public class LocalMerchantsDetailsActivity extends BaseActivity {
    ImageView iv_header;
    RatingBar ratingBar;
    TextView tv_name, tv_ping1, tv_ping2, tv_type, tv_renjun, tv_time, tv_adds;
    LocalMerchantsListBean.ListData data;
    protected void initView() {
        super.initView();
        TextView tv_pay = findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        iv_header = findViewById(R.id.iv_header);
        ratingBar = findViewById(R.id.ratingBar);
        tv_name = findViewById(R.id.tv_name);
        tv_ping1 = findViewById(R.id.tv_ping1);
        tv_ping2 = findViewById(R.id.tv_ping2);
        tv_type = findViewById(R.id.tv_type);
        tv_renjun = findViewById(R.id.tv_renjun);
        tv_time = findViewById(R.id.tv_time);
        tv_adds = findViewById(R.id.tv_adds);
    }

    protected void initData() {
        super.initData();
        // The "data" extra is required, because every line below dereferences it.
        data = (LocalMerchantsListBean.ListData) getIntent().getSerializableExtra("data");
        Glide.with(mContext).load(data.getLogo()).into(iv_header);
        tv_name.setText(data.getShop_name());
        tv_ping1.setText(data.getPing1());
        tv_ping2.setText(data.getPing2());
        tv_type.setText(data.getCate_name1());
        // The per-person price is shown with the money string resource as a prefix.
        tv_renjun.setText(mContext.getResources().getString(R.string.money) + data.getRen_price());
        // "0" means closed. Any other value, including null, shows the shop as open, because
        // "0".equals is null-safe.
        if ("0".equals(data.getIs_ying())) {
            tv_time.setText("休息中");
        } else {
            tv_time.setText("营业中");
        }
        // getXing must be an integer string, because Integer.valueOf throws otherwise.
        int star = Integer.valueOf(data.getXing());
        // This sets how many stars are drawn, so "4" shows four stars, rather than setting a
        // rating.
        ratingBar.setNumStars(star);
        tv_adds.setText(data.getAddr());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_merchants_details);
        setTitle("店铺详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                Intent intent = new Intent(mContext, LocalMerchantsDetailsPayActivity.class);
                // Passes the same merchant object on to the payment screen.
                intent.putExtra("data", data);
                startActivity(intent);
                break;
        }
    }
}
