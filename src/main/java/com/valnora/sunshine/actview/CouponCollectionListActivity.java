/*
 * Shows the coupons the user can claim in a pull-to-refresh list and lets each row claim its
 * coupon. The view model answers through the ICouponCollectionListView callbacks: loadListData
 * fills the adapter, and loadSubmitData reloads the whole list through onRefresh after a claim.
 * mVm and adapter are created in initData and used from onCreate onward, so initData must have run
 * before onCreate reaches onRefresh.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.CouponCollectionListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.CouponCollectionListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.ICouponCollectionListView;
import com.valnora.sunshine.viewmodel.CouponCollectionListVM;

/**
 * 领券中心：可领的券，领取后刷新
 */
public class CouponCollectionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ICouponCollectionListView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    CouponCollectionListAdapter adapter;
    CouponCollectionListVM mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_collection_list);
        setTitle("领券中心");
        // The first load goes through the same path as a swipe, so both end in loadListData.
        onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new CouponCollectionListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponCollectionListAdapter(R.layout.item_coupon_collection_list);
        adapter.setOnItemButtonClick(new CouponCollectionListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickTake(CouponCollectionListBean.ListData data, View view) {
                try {
                    // Claims by coupon id only; the adapter is not touched here but is reloaded
                    // once loadSubmitData reports the result.
                    mVm.getSubmit(user_id, data.getCoupon_id());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        try {
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(CouponCollectionListBean data, String msg) {
        // Stops the spinner for both the first load and a swipe, since both answers arrive here.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setNewData(data.getList());
        // The empty hint shows for a null list as well as an empty one; for example, zero coupons
        // gives VISIBLE and three coupons gives GONE.
        tv_nodata.setVisibility(data.getList() == null || data.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadSubmitData(String msg) {
        ToastUtils.show(mContext, msg);
        // Reloads so that a claimed coupon's row shows the state the server now reports.
        onRefresh();
    }
}
