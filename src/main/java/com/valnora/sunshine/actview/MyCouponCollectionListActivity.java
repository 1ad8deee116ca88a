/*
 * Lists the user's coupons under two tabs that share one RecyclerView. Tab 1 loads current coupons
 * through MyCouponCollectionListVM, and tab 2 loads history through CouponCollectionHistoryVM.
 * selectTab recolours the tabs and fires the matching request. The response returns to the
 * loadListData overload for its bean type, which attaches its own adapter, fills it and toggles
 * the empty view. The screen opens on tab 1.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.CouponCollectionHistoryListAdapter;
import com.valnora.sunshine.adapter.MyCouponCollectionListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;
import com.valnora.sunshine.bean.MyCouponCollectionListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.ICouponCollectionHistoryView;
import com.valnora.sunshine.view.IMyCouponCollectionListView;
import com.valnora.sunshine.viewmodel.CouponCollectionHistoryVM;
import com.valnora.sunshine.viewmodel.MyCouponCollectionListVM;

/**
 * 我的优惠券：未使用、已使用/已过期两个标签
 */
public class MyCouponCollectionListActivity extends BaseActivity implements IMyCouponCollectionListView,
        ICouponCollectionHistoryView {
    /**
     * tv_nodata takes the list's place whenever the loaded list is empty.
     */
    TextView tv_tab_1, tv_tab_2, tv_nodata;
    RecyclerView recyclerView;
    MyCouponCollectionListVM mVm;
    CouponCollectionHistoryVM mHistoryVm;
    MyCouponCollectionListAdapter adapter;
    CouponCollectionHistoryListAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_collection_list);
        setTitle("我的优惠券");
        // Uses the tab views and both view models, so initView and initData must have run by now.
        selectTab(tv_tab_1);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_tab_1 = findViewById(R.id.tv_tab_1);
        tv_tab_2 = findViewById(R.id.tv_tab_2);
        tv_nodata = findViewById(R.id.tv_nodata);
        recyclerView = findViewById(R.id.recyclerView);
        tv_tab_1.setOnClickListener(this);
        tv_tab_2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new MyCouponCollectionListVM(mContext, this);
        mHistoryVm = new CouponCollectionHistoryVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters use the same row layout; which one is attached depends on the response
        // that arrived last.
        adapter = new MyCouponCollectionListAdapter(R.layout.item_my_coupon_list);
        historyAdapter = new CouponCollectionHistoryListAdapter(R.layout.item_my_coupon_list);
    }

    private void selectTab(TextView tab) {
        // Tabs are compared by reference: the chosen one gets the app colour, the other gray.
        tv_tab_1.setTextColor(getResources().getColor(tab == tv_tab_1 ? R.color.color_app : R.color.color_gray_999));
        tv_tab_2.setTextColor(getResources().getColor(tab == tv_tab_2 ? R.color.color_app : R.color.color_gray_999));
        try {
            if (tab == tv_tab_1) {
                mVm.getList(user_id);
            } else {
                mHistoryVm.getList(user_id);
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_1:
                selectTab(tv_tab_1);
                break;
            case R.id.tv_tab_2:
                selectTab(tv_tab_2);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one of tv_nodata and the list is visible after each call.
     */
    private void showEmpty(boolean empty) {
        tv_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadListData(MyCouponCollectionListBean listBean, String msg) {
        // Attaching the adapter on every response is what switches the shared list between the two
        // data sets.
        recyclerView.setAdapter(adapter);
        adapter.setNewData(listBean.getList());
        // A null list and an empty list both count as empty.
        showEmpty(listBean.getList() == null || listBean.getList().isEmpty());
    }

    /**
     * Java picks this overload by the history bean type, so each view model's result reaches its
     * own adapter.
     */
    @Override
    public void loadListData(MyCouponCollectionHistoryListBean listBean, String msg) {
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setNewData(listBean.getList());
        showEmpty(listBean.getList() == null || listBean.getList().isEmpty());
    }
}
