/*
 * Shows the store's orders under three tabs with pull-to-refresh and paged loading. The tab index
 * becomes the type sent with each request, and any tab tap or refresh resets page to 1 before
 * calling load. loadListData replaces on page 1, appends on later pages and sets the empty label
 * from the adapter's whole list.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.PreferredStoreOrderListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IPreferredStroeOrderListView;
import com.valnora.sunshine.viewmodel.PreferredStoreOrderListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 店铺订单：全部、收益、退单
 */
public class PreferredStoreOrderListActivity extends BaseActivity implements IPreferredStroeOrderListView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    /**
     * Tab order matters: positions 0, 1 and 2 in this array become types "0", "1" and "2".
     */
    TextView[] tabs;
    PreferredStoreOrderListAdapter adapter;
    PreferredStoreOrderListVM mVm;
    int page = 1;
    /**
     * Starts at "0", the first tab, so the first load matches that tab.
     */
    String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_store_order_list);
        setTitle("店铺订单");
        onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tv_nodata = findViewById(R.id.tv_nodata);
        tabs = new TextView[]{findViewById(R.id.tv_type_0), findViewById(R.id.tv_type_1), findViewById(R.id.tv_type_2)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new PreferredStoreOrderListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PreferredStoreOrderListAdapter(R.layout.item_preferred_store_order_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                load();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        // Recolors every tab, highlighting only the tapped one, and reloads with that tab's index
        // as type; for example, the third tab sets type "2". Tapping the tab that is already
        // selected reloads it too.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(tabs[i] == v ? R.color.color_pp_bg1 : R.color.color_gray_333));
            if (tabs[i] == v) {
                type = String.valueOf(i);
                onRefresh();
            }
        }
    }

    /**
     * Sends the current type and page. Both must be set before the call, which onRefresh and the
     * load-more listener do.
     */
    private void load() {
        try {
            mVm.getInfo(user_id, type, String.valueOf(page));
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
     * Stops the spinner. Then page 1 replaces the list, with an empty list if nothing came back,
     * and later pages append; empty pages end load-more. The empty label reflects the adapter's
     * full data, so it shows after switching to an empty tab, but an empty later page leaves it
     * hidden.
     */
    @Override
    public void loadListData(PreferredStoreOrderListBean data, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (PreferredStoreOrderListBean.ListData item : data.getList()) {
                    adapter.addData(item);
                }
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(new ArrayList<PreferredStoreOrderListBean.ListData>());
            }
            adapter.loadMoreEnd();
        }
        tv_nodata.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
