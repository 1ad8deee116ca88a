/*
 * Shows a paged product list with swipe-to-refresh and load-more, and opens a product's details
 * when a row is tapped. Requests go out through mVm.getList with the user id and page, and
 * responses return through loadListData from IHelpDisabledListView. The page field is the only
 * query state: load-more raises it, refresh resets it to 1, and loadListData uses it to choose
 * between replacing the list and appending to it.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.HelpDisabledListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.HelpDisabledListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IHelpDisabledListView;
import com.valnora.sunshine.viewmodel.HelpDisabledListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

public class HelpDisabledListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IHelpDisabledListView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;

    HelpDisabledListVM mVm;
    /**
     * Page of the last list request; 1 means the response replaces the list, and higher values
     * append.
     */
    int page = 1;

    HelpDisabledListAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new HelpDisabledListVM(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HelpDisabledListAdapter(R.layout.item_help_disabled_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens GoodsDetailsActivity for the tapped row, passing its goods id as a string
                // together with shop_type "0".
                HelpDisabledListBean.ListData data = (HelpDisabledListBean.ListData) adapter.getData().get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("shop_type", "0");
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Raised before the request, so that the response for page 2 or later is
                    // appended in loadListData.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_disabled_list);
        setTitle("扶贫助农专区");
        // Requests page 1 right after the layout is set; mVm must already have been created by
        // initData at this point.
        try {
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        try {
            // Refresh restarts from page 1 so the response replaces the list.
            page = 1;
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(HelpDisabledListBean data, String message) {
        // Stops the refresh spinner on every response, including load-more responses.
        swipeRefreshLayout.setRefreshing(false);
        // A non-empty page 1 replaces the list; a non-empty later page is appended row by row, and
        // loadMoreComplete lets load-more fire again.
        if (data.getGoods_list() != null && data.getGoods_list().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getGoods_list());
            } else {
                for (int i = 0; i < data.getGoods_list().size(); i++) {
                    adapter.addData(data.getGoods_list().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty page 1 replaces the list with whatever list came back. Any empty response
            // calls loadMoreEnd, so no further pages are requested until a refresh.
            if (page == 1) {
                adapter.setNewData(data.getGoods_list());
            }
            adapter.loadMoreEnd();
        }
    }
}
