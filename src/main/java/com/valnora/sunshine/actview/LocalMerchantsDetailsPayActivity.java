/*
 * Lets the user pay a merchant after entering an amount and the payment password. onCreate reads
 * the merchant from the 'data' extra and requests the payment-password state. onClick validates
 * the input and asks the server to check the password. Only a successful check leads to the pay
 * call, and the pay result message is shown before the screen closes.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.LocalMerchantsListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.ILocalMerchantsDetailsPayView;
import com.valnora.sunshine.viewmodel.LocalMerchantsDetailsPayVM;

/**
 * 商家买单：输入金额和支付密码，密码正确后用钱包余额支付
 */
public class LocalMerchantsDetailsPayActivity extends BaseActivity implements ILocalMerchantsDetailsPayView {
    EditText et_money;
    EditText et_pwd;
    LocalMerchantsListBean.ListData data;
    LocalMerchantsDetailsPayVM mVm;
    /**
     * False until the password-state callback reports true, so paying is refused while that answer
     * is pending or negative.
     */
    boolean payPswExist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_merchants_details_pay);
        setTitle("买单");
        data = (LocalMerchantsListBean.ListData) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_name)).setText(data.getShop_name());
        try {
            mVm.getPayPsw(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_money = findViewById(R.id.et_money);
        et_pwd = findViewById(R.id.et_pwd);
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new LocalMerchantsDetailsPayVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_pay) {
            return;
        }
        // The checks run in order: amount entered, password set, password entered. The first
        // failure shows a toast and stops.
        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入支付金额");
            return;
        }
        if (!payPswExist) {
            ToastUtils.show(mContext, "请先设置支付密码");
            return;
        }
        if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入支付密码");
            return;
        }
        try {
            // Only the password is checked here; the payment starts in loadPayPswComplete once the
            // check passes.
            mVm.checkPayPsw(user_id, et_pwd.getText().toString().trim());
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCheckPayPswComplete(boolean isExist, String msg) {
        payPswExist = isExist;
    }

    @Override
    public void loadPayPswComplete(boolean isSuccess, String msg) {
        // A failed check shows the server's message and sends no further request.
        if (!isSuccess) {
            ToastUtils.show(mContext, msg);
            return;
        }
        try {
            // The amount and password are read again from the fields at this point, not kept from
            // the click.
            mVm.pay(user_id, data.getId(), et_money.getText().toString().trim(), et_pwd.getText().toString().trim());
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadPayComplete(String result) {
        ToastUtils.show(mContext, result);
        // Any pay result is shown as a toast, and the screen then closes.
        finish();
    }
}
