/*
 * Paged list of new-user products with pull-to-refresh and load-more. The page field is the shared
 * cursor: onRefresh resets it to 1, and load-more increments it before getList sends it.
 * loadListData reads page to decide whether to replace or append the rows. It then ends the
 * load-more state with loadMoreComplete or loadMoreEnd.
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
import com.valnora.sunshine.adapter.NewUserShopAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.NewUserShopBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.INewUserShopView;
import com.valnora.sunshine.viewmodel.NewUserShopVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.List;

/**
 * 新手专享：分页的商品列表，下拉刷新，上拉加载更多
 */
public class NewUserShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, INewUserShopView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    NewUserShopVM mVm;
    NewUserShopAdapter adapter;
    /**
     * 1-based page number, sent to the server as a string.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_shop);
        setTitle("新手专享");
        getList();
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
        mVm = new NewUserShopVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewUserShopAdapter(R.layout.item_new_user_shop);
        // Footer shown while a further page loads.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so that loadListData sees the page that was asked
                // for.
                page++;
                getList();
            }
        }, recyclerView);
    }

    private void getList() {
        try {
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the next response replace the rows instead of appending.
        page = 1;
        getList();
    }

    @Override
    public void loadListData(List<NewUserShopBean> shopList, String msg) {
        // Stops the refresh spinner whether the response answers a refresh or a load-more.
        swipeRefreshLayout.setRefreshing(false);
        if (shopList != null && shopList.size() > 0) {
            // Page 1 replaces all rows; on page 3, for example, ten returned items are appended
            // one by one after the existing rows.
            if (page == 1) {
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(shopList);
            } else {
                for (int i = 0; i < shopList.size(); i++) {
                    adapter.addData(shopList.get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page shows tv_nodata, while an empty later page keeps the rows
            // already shown.
            if (page == 1) {
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.setNewData(shopList);
            }
            // loadMoreEnd shows the end footer and stops further load-more requests until new data
            // is set.
            adapter.loadMoreEnd();
        }
    }
}
