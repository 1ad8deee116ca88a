/*
 * Fetches the user's store earnings once when the screen is created and writes each field of the
 * returned info into its own text view.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.PreferredStoreProfitDetailsBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IPreferredStroeProfitDetailsView;
import com.valnora.sunshine.viewmodel.PreferredStoreProfitDetailsVM;

/**
 * 收益明细：累计、可提现，今日、昨日、本月、上月的订单数、预估收益和结算收益
 */
public class PreferredStoreProfitDetialsActivity extends BaseActivity implements IPreferredStroeProfitDetailsView {
    /**
     * Created in initData, which must have run by the time onCreate makes its request.
     */
    PreferredStoreProfitDetailsVM mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_store_profit_details);
        setTitle("收益明细");
        try {
            mVm.getInfo(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new PreferredStoreProfitDetailsVM(mContext, this);
    }

    /**
     * Finds the view by id and sets its text; the id must belong to a TextView in the current
     * layout.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Maps fourteen values: the two totals lj and ktx, then four suffix groups (jin, zuo, yue and
     * syue), each with an order count, a yg value and a js value. Assumes getInfo returns a
     * non-null object.
     */
    @Override
    public void loadInfoData(PreferredStoreProfitDetailsBean data, String msg) {
        PreferredStoreProfitDetailsBean.InfoData info = data.getInfo();
        show(R.id.tv_lj_price, info.getLj_price());
        show(R.id.tv_ktx_price, info.getKtx_price());
        show(R.id.tv_order_jin, info.getOrder_jin());
        show(R.id.tv_yg_jin, info.getYg_jin());
        show(R.id.tv_js_jin, info.getJs_jin());
        show(R.id.tv_order_zuo, info.getOrder_zuo());
        show(R.id.tv_yg_zuo, info.getYg_zuo());
        show(R.id.tv_js_zuo, info.getJs_zuo());
        show(R.id.tv_order_yue, info.getOrder_yue());
        show(R.id.tv_yg_yue, info.getYg_yue());
        show(R.id.tv_js_yue, info.getJs_yue());
        show(R.id.tv_order_syue, info.getOrder_syue());
        show(R.id.tv_yg_syue, info.getYg_syue());
        show(R.id.tv_js_syue, info.getJs_syue());
    }
}
