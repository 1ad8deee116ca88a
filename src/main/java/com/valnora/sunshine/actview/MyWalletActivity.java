/*
 * Shows the user's wallet: the current balance, yesterday's amount, a total and a list of
 * ProfitListBean rows. onCreate asks MyWalletVM for the wallet. loadMyWalletComplete then fills
 * the three text views, replaces the list and keeps the response for the withdrawal check. tv_more
 * opens ProfitListActivity. tv_tixian opens WithdrawalActivity unless no wallet has loaded yet or
 * the balance parses to zero.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.MyWalletAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.MyWalletBean;
import com.valnora.sunshine.bean.ProfitListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IMyWalletView;
import com.valnora.sunshine.viewmodel.MyWalletVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener, IMyWalletView {

    /**
     * Assigned in initData and used in onCreate, so initData must have run before onCreate makes
     * its request.
     */
    MyWalletVM mVM;

    TextView tv_money_all;
    TextView tv_money_yesterday;
    TextView tv_money_total;
    RecyclerView recyclerView;
    TextView tv_more;

    TextView tv_tixian;

    /**
     * Starts empty so the adapter has a list before the first response; loadMyWalletComplete then
     * replaces it with the response list.
     */
    List<ProfitListBean> mList = new ArrayList<>();
    MyWalletAdapter adapter;

    LinearLayout ll_money;
    MyWalletBean myWalletBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitle("我的钱包");

        try {
            // The wallet is requested once per creation; a failed request is only logged, which
            // leaves myWalletBean null and the withdrawal tap ignored.
            mVM.getMyWallet(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ll_money = findViewById(R.id.ll_money);
        ll_money.setOnClickListener(this);
        tv_money_all = findViewById(R.id.tv_money_all);
        tv_money_yesterday = findViewById(R.id.tv_money_yesterday);
        tv_money_total = findViewById(R.id.tv_money_total);
        recyclerView = findViewById(R.id.recyclerView);
        tv_more = findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        tv_tixian = findViewById(R.id.tv_tixian);
        tv_tixian.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVM = new MyWalletVM(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyWalletAdapter(R.layout.item_my_wallet, mList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:

                startActivity(new Intent(mContext, ProfitListActivity.class));

                break;
            case R.id.tv_tixian:
                // getMoney is a string, parsed here so that an exact zero balance stops with a
                // toast instead of opening withdrawal. myWalletBean is set only by
                // loadMyWalletComplete; before it has loaded the tap is ignored.
                if (myWalletBean == null) {
                    break;
                }
                // Example: "0.00" parses to 0.0 and stops at the toast below, while "0.01" goes on
                // to open withdrawal.
                double balance = Double.valueOf(myWalletBean.getInfo().getMoney());
                if (0d == balance) {
                    ToastUtils.show(mContext, "您暂无可提现金额");
                    return;
                }

                startActivity(new Intent(mContext, WithdrawalActivity.class));
                // The wallet screen finishes once withdrawal opens, so going back from withdrawal
                // does not return here.
                finish();
                break;
        }
    }

    @Override
    public void loadMyWalletComplete(MyWalletBean data, String messgae) {
        // Kept so the tv_tixian check can read the balance from getInfo() later.
        myWalletBean = data;

        tv_money_all.setText(data.getInfo().getMoney());
        tv_money_yesterday.setText(data.getInfo().getYesterday());
        tv_money_total.setText(data.getInfo().getZong_money());
        // mList now refers to the response list, which the adapter also takes as its data.
        mList = data.getList();
        adapter.setNewData(mList);
    }
}
