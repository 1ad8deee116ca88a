/*
 * Pages through group-buy products in a swipe-to-refresh list and opens
 * GroupBuyingGoodsDetailsActivity for a tapped item. The page field is the single cursor. onCreate
 * and onRefresh request page 1, and the load-more listener increments it before requesting.
 * loadListData then uses page to decide whether a result replaces the adapter's data or extends
 * it.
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
import com.valnora.sunshine.adapter.GroupBuyingListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.GroupBuyingListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IGroupBuyingListView;
import com.valnora.sunshine.viewmodel.GroupBuyingListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/**
 * 拼团：分页的拼团商品，点商品进拼团详情
 */
public class GroupBuyingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IGroupBuyingListView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    GroupBuyingListVM mVm;
    GroupBuyingListAdapter adapter;
    /**
     * 1-based; on page 1 a result replaces the list, and on any higher page it is appended.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_disabled_list);
        setTitle("拼团");
        try {
            // mVm from initData must already exist here.
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new GroupBuyingListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GroupBuyingListAdapter(R.layout.item_group_buying_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen needs only goods_id and loads everything else itself.
                GroupBuyingListBean.ListData data = (GroupBuyingListBean.ListData) adapter.getData().get(position);
                Intent intent = new Intent(mContext, GroupBuyingGoodsDetailsActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Incremented before the request so that loadListData sees the page the result
                    // belongs to.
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
            // Resetting to 1 makes the next result replace the list instead of being appended.
            page = 1;
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(GroupBuyingListBean data, String msg) {
        // Stops the refresh spinner for page-1 results and for load-more results alike.
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                // Appended one item at a time, in server order.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the old rows, while an empty later page keeps what is
            // already shown.
            if (page == 1) {
                adapter.setNewData(data.getList());
            }
            // Example: page 3 comes back empty, so the list is marked as ended and the adapter
            // stops asking for page 4.
            adapter.loadMoreEnd();
        }
    }
}
