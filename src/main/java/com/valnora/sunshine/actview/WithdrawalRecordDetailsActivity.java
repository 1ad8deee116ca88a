/*
 * Shows the details of one withdrawal record, which arrives as a serialized ListData extra under
 * the key "data". initView binds the text views. initData then fills them from that record: ID,
 * application date, amounts, bank details, and a status label whose text and colour depend on the
 * status code. The record is read once and never fetched again.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;

public class WithdrawalRecordDetailsActivity extends BaseActivity implements View.OnClickListener {
   private TextView tv_cash_id;
   private TextView tv_time;
   private TextView tv_money;
   private TextView tv_balance;
   private TextView tv_gold;
   private TextView tv_commission;
   private TextView tv_des1;
   private TextView tv_des2;
   private TextView tv_des3;
   private TextView tv_des4;
   private TextView tv_type;
   private TextView tv_status;
   private TextView tv_fund;
   /**
    * The record shown on this screen, taken from the launching intent. Nothing changes it after
    * initData reads it.
    */
   WithdrawalRecordListBean.ListData data;

    @Override
    protected void initView() {
        super.initView();
        tv_cash_id = findViewById(R.id.tv_cash_id);
        tv_time = findViewById(R.id.tv_time);
        tv_money = findViewById(R.id.tv_money);
        tv_balance = findViewById(R.id.tv_balance);
        tv_gold = findViewById(R.id.tv_gold);
        tv_commission = findViewById(R.id.tv_commission);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);
        tv_des4 = findViewById(R.id.tv_des4);
        tv_type = findViewById(R.id.tv_type);
        tv_status = findViewById(R.id.tv_status);
        tv_fund = findViewById(R.id.tv_fund);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be present, because getSerializableExtra returns null when the key is
        // missing and the first getter call below would then throw.
        data = (WithdrawalRecordListBean.ListData) getIntent().getSerializableExtra("data");
        tv_cash_id.setText("ID:" + data.getCash_id());
        tv_time.setText("申请日期:" + data.getAddtime());
        // The fenhong value fills both the headline amount and the "received amount" line, while
        // the fee line uses fund. The separate tv_fund view is hidden.
        tv_money.setText(data.getFenhong() + "元");
        tv_balance.setText(data.getBalance() + "元");
        tv_gold.setText("到账金额:" + data.getFenhong() + "元");
        tv_commission.setText("手续费:" + data.getFund() + "元");
        tv_fund.setVisibility(View.GONE);
        // The type label is always set to bank card with a red badge, whatever the record holds.
        tv_type.setText("银行卡");
        tv_type.setBackgroundResource(R.drawable.bg_circle_shape_red);
        tv_des1.setText("提现银行：" + data.getBank_name());
        tv_des2.setText("银行账户：" + data.getBank_num());
        tv_des3.setText("提现户名：" + data.getBank_realname());
        // Only the first three description lines are shown. tv_des4 stays hidden for every status.
        tv_des3.setVisibility(View.VISIBLE);
        tv_des4.setVisibility(View.GONE);

        // Status codes are compared as strings: "3" means payment in progress, "1" received, "2"
        // refused. Any other value, including null, matches none of them and leaves tv_status with
        // its layout text and colour.
        if ("3".equals(data.getStatus())){
            tv_status.setText("打款中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_gray_666));
        }else if ("1".equals(data.getStatus())){
            tv_status.setText("已到账");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_pp_bg1));
        }else if ("2".equals(data.getStatus())){
            tv_status.setText("已拒绝");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_gray_999));
            tv_des4.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record_details);
        setTitle("提现记录详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
