/*
 * Shows the user's own store goods in a two-column grid with pull-to-refresh and paged loading.
 * onRefresh resets page to 1 and load fetches that page; load-more raises page first. Deleting an
 * item calls the VM and, when the result arrives, refreshes from page 1. Tapping the details or
 * share button opens the goods detail screen.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.PreferredStoreListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.PreferredStoreMyShopBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IPreferredStroeMyShopView;
import com.valnora.sunshine.viewmodel.PreferredStoreMyShopVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 我的商店：店里的商品，可删除
 */
public class PreferredStoreMyShopActivity extends BaseActivity implements IPreferredStroeMyShopView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    PreferredStoreListAdapter adapter;
    PreferredStoreMyShopVM mVm;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_swipe_list);
        setTitle("我的商店");
        // Starts at page 1 through onRefresh; mVm and adapter must already exist from initData.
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
        mVm = new PreferredStoreMyShopVM(mContext, this);
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        adapter = new PreferredStoreListAdapter(R.layout.item_preferred_store_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                load();
            }
        }, recyclerView);
        adapter.setOnItemButtonClick(new PreferredStoreListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDel(PreferredStoreBean.ListData item, View view) {
                try {
                    mVm.getDel(user_id, item.getGoods_id());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonClickDes(PreferredStoreBean.ListData item, View view) {
                Intent intent = new Intent(mContext, PreferredGoodsDetailsActivity.class);
                intent.putExtra("goods_id", item.getGoods_id());
                startActivity(intent);
            }

            // Share opens the same goods details screen as the details button.
            @Override
            public void onButtonClickShare(PreferredStoreBean.ListData item, View view) {
                onButtonClickDes(item, view);
            }
        });
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void load() {
        try {
            // user_id is passed as both of the first two VM arguments.
            mVm.getInfo(user_id, user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    /**
     * Page 1 replaces, later pages append, and empty pages end load-more. On an empty page 1 a new
     * empty list is set so old goods disappear. The empty label depends on what the adapter holds
     * after the merge, so an empty later page does not show it while earlier goods remain.
     */
    @Override
    public void loadListData(PreferredStoreMyShopBean data, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (PreferredStoreBean.ListData item : data.getList()) {
                    adapter.addData(item);
                }
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(new ArrayList<PreferredStoreBean.ListData>());
            }
            adapter.loadMoreEnd();
        }
        tv_nodata.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDelData(String msg) {
        ToastUtils.show(mContext, msg);
        // Reloads from page 1 so the deleted goods leave the grid.
        onRefresh();
    }
}
