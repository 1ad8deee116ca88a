/*
 * Shows the user's profit records in a list that reloads from page one on pull-to-refresh and adds
 * the next page when the load-more footer is reached. The page counter is shared state across the
 * class. onRefresh resets it to 1, the load-more listener increments it, and
 * loadMyProfitListComplete reads it to decide whether to replace or append rows. Every request
 * goes through load, which sends user_id and the page as a string to the view model. Results come
 * back through the IMyProfitListView callback.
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
import com.valnora.sunshine.adapter.MyWalletAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.MyProfitListBean;
import com.valnora.sunshine.bean.ProfitListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IMyProfitListView;
import com.valnora.sunshine.viewmodel.MyProfitListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 收益记录：下拉刷新，上拉加载更多
 */
public class ProfitListActivity extends BaseActivity implements IMyProfitListView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    MyWalletAdapter adapter;
    MyProfitListVM mVm;
    /**
     * Page to request next; 1 means the result replaces the list, and any higher value means it is
     * appended.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_swipe_list);
        setTitle("收益记录");
        // Starts the first load. mVm is only assigned in initData, so this call relies on initData
        // having run by this point.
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
        mVm = new MyProfitListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyWalletAdapter(R.layout.item_my_wallet, new ArrayList<ProfitListBean>());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before load so the request asks for the following page; after page 1 is
                // shown, this sends "2".
                page++;
                load();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void load() {
        try {
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    @Override
    public void loadMyProfitListComplete(MyProfitListBean data, String msg) {
        // Cleared for every result, because the same callback answers both pull-to-refresh and
        // load-more.
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (ProfitListBean item : data.getList()) {
                    adapter.addData(item);
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the old rows so the no-data hint can appear. An empty
            // later page keeps the rows and only ends load-more.
            if (page == 1) {
                adapter.setNewData(new ArrayList<ProfitListBean>());
            }
            adapter.loadMoreEnd();
        }
        // Uses the adapter's total rows rather than this page's size, so an empty page 3 after
        // full pages keeps the hint hidden.
        tv_nodata.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
