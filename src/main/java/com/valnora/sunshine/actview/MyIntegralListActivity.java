/*
 * Shows the user's points: total, today's sign-in state, the rules text and a points history list.
 * One request is made at creation, and loadListComplete fills the header views from info and the
 * list from list, toggling the empty view.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.MyIntegralListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.MyIntegralListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IMyIntegralListView;
import com.valnora.sunshine.viewmodel.MyIntegralListVM;

/**
 * 我的积分：积分总数、今日签到、积分规则和获取方式
 */
public class MyIntegralListActivity extends BaseActivity implements IMyIntegralListView {
    TextView tv_integral, tv_sign, tv_rules, tv_nodata;
    RecyclerView recyclerView;
    MyIntegralListVM mVm;
    MyIntegralListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral_list);
        setTitle("我的积分");
        try {
            // mVm is created in initData, which must have run before this call.
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_integral = findViewById(R.id.tv_integral);
        tv_sign = findViewById(R.id.tv_sign);
        tv_rules = findViewById(R.id.tv_rules);
        tv_nodata = findViewById(R.id.tv_nodata);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new MyIntegralListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyIntegralListAdapter(R.layout.item_my_integral_list);
        // The adapter is attached once here; later responses only replace its data.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadListComplete(MyIntegralListBean listBean, String msg) {
        tv_integral.setText(listBean.getInfo().getUser_int());
        // user_is_sign "0" 还可以签到，"1" 今天已签到
        tv_sign.setText("0".equals(listBean.getInfo().getUser_is_sign()) ? "今日未签到"
                : "今日已签到 +" + listBean.getInfo().getUser_sign_int());
        // Any user_is_sign other than "0" is shown as signed, with user_sign_int appended.
        tv_rules.setText(listBean.getInfo().getInt_roles());
        adapter.setNewData(listBean.getList());
        // A null or empty list shows tv_nodata and hides the list; otherwise the reverse.
        boolean empty = listBean.getList() == null || listBean.getList().isEmpty();
        tv_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
