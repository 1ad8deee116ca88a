/*
 * Shows the user's bean balance and a paged, two-column grid of goods that can be exchanged.
 * onRefresh resets page to 1 and requests both the balance and the first page. The adapter's
 * load-more callback raises page and asks for the next page, and loadListData uses page to decide
 * whether to replace or append. A receiver registered in onCreate calls onRefresh whenever another
 * screen posts the Fudou_area action, and onDestroy removes that receiver.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.FudouAreaGoodsListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouShopListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IFudouAreaView;
import com.valnora.sunshine.viewmodel.FudouAreaVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/**
 * 福豆专区：我的福豆和可兑换的商品；签到后（Fudou_area 广播）重新加载
 */
public class FudouAreaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IFudouAreaView {
    TextView tv_integral;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    FudouAreaGoodsListAdapter adapter;
    FudouAreaVM mVm;
    /**
     * The page last requested; a value of 1 means the next list response replaces the grid.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fudou_area);
        setTitle("福豆专区");
        // Registered under the same action string that onDestroy removes, so the two strings must
        // stay identical.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.updata.Fudou_area", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onRefresh();
            }
        });
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver added in onCreate, so a later broadcast cannot refresh this closed
        // screen.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.Fudou_area");
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_integral = findViewById(R.id.tv_integral);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new FudouAreaVM(mContext, this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new FudouAreaGoodsListAdapter(R.layout.item_homepage_goods_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // page rises before the request, so the response for page 2 finds page == 2 in
                    // loadListData.
                    page++;
                    mVm.getList(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        try {
            // Reset first so that the list response is treated as a replacement rather than an
            // append.
            page = 1;
            mVm.getInfoData(user_id);
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadInfoData(FudouAreaInfoBean data, String msg) {
        // Shows the server value as given, for example "我的福豆：120".
        tv_integral.setText("我的福豆：" + data.getInfo().getUser_int());
    }

    @Override
    public void loadListData(FudouShopListBean data, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // A null list takes the same branch as an empty one.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                // Appends each item in response order after the rows already shown.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            // Lets the adapter request the next page when the user scrolls to the end again.
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                // An empty first page still clears any old rows.
                adapter.setNewData(data.getList());
            }
            // An empty page ends paging until the next refresh resets page.
            adapter.loadMoreEnd();
        }
    }
}
