/*
 * Withdraws money from the balance to the bound bank card. onCreate requests the card and balance
 * info and checks whether a payment password exists; the check's answer is stored in payPswExist.
 * On submit, an existing password sends the withdrawal at once. Otherwise the typed password is
 * first set through setPayPsw, and loadPayPswComplete submits the same input when that succeeds. A
 * completed withdrawal shows the returned message, opens the withdrawal record list and closes
 * this screen.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IWithdrawalView;
import com.valnora.sunshine.viewmodel.WithdrawalVM;

/**
 * 提现：到绑定的银行卡，未设置支付密码时先设置；提交后打开提现记录
 */
public class WithdrawalActivity extends BaseActivity implements IWithdrawalView {
    TextView tv_bank;
    TextView tv_balance;
    EditText et_money;
    EditText et_pwd;
    WithdrawalVM mVm;
    /**
     * Stays false until loadCheckPayPswComplete sets it, so a submit before that answer takes the
     * set-password path.
     */
    boolean payPswExist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        setTitle("提现");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("提现记录");
        mHeadRightText.setOnClickListener(this);
        // Both requests share one try block; if getInfo throws, the password check is not sent.
        try {
            mVm.getInfo(user_id);
            mVm.getCheckPayPsw(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_bank = findViewById(R.id.tv_bank);
        tv_balance = findViewById(R.id.tv_balance);
        et_money = findViewById(R.id.et_money);
        et_pwd = findViewById(R.id.et_pwd);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new WithdrawalVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header's "提现记录" text opens the withdrawal record list.
            case R.id.text_right:
                startActivity(new Intent(mContext, WithdrawalRecordListActivity.class));
                break;
            case R.id.tv_submit:
                // Both fields only have to be non-blank after trimming; no amount or password
                // format is checked here.
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入支付密码");
                    return;
                }
                try {
                    if (payPswExist) {
                        submit();
                    } else {
                        // With no password on record, the typed value becomes the new payment
                        // password; the withdrawal waits for loadPayPswComplete.
                        mVm.setPayPsw(user_id, et_pwd.getText().toString().trim());
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void submit() throws HttpException {
        mVm.submit(user_id, et_money.getText().toString().trim(), et_pwd.getText().toString().trim());
    }

    @Override
    public void loadInfoData(BingCardBean data, String msg) {
        // With no bound card, only the bank text is set and the balance text keeps its layout
        // value.
        if (data.getInfo() == null) {
            tv_bank.setText("未绑定银行卡");
            return;
        }
        // Bank name, card number and account holder name, separated by single spaces.
        tv_bank.setText(data.getInfo().getBank_name() + " " + data.getInfo().getBank_num() + " " + data.getInfo().getBank_realname());
        tv_balance.setText("可提现余额：" + data.getInfo().getMoney() + "元");
    }

    @Override
    public void loadCheckPayPswComplete(boolean isExist, String msg) {
        payPswExist = isExist;
        if (!isExist) {
            // Only the no-password case changes the hint, asking for a six-digit numeric password.
            et_pwd.setHint("请设置6位数字支付密码");
        }
    }

    @Override
    public void loadPayPswComplete(boolean isSuccess, String msg) {
        if (!isSuccess) {
            ToastUtils.show(mContext, msg);
            return;
        }
        // Set to true so a later submit on this screen skips setting the password again.
        payPswExist = true;
        try {
            // submit reads both fields again now, so the values sent are those present when the
            // password call returns.
            submit();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSubmitData(String msg) {
        ToastUtils.show(mContext, msg);
        startActivity(new Intent(mContext, WithdrawalRecordListActivity.class));
        finish();
    }
}
