/*
 * Shows a paged two-column grid of goods fetched by PreferredStoreCloudVM, which hands each page
 * back to loadListData. The field page tracks the requested page: refresh resets it to 1 and
 * load-more increments it. loadListData replaces the data for page 1 and appends later pages.
 * initData creates mVm, so it must have run before onCreate issues the first request.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.PreferredStoreListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IPreferredStroeView;
import com.valnora.sunshine.viewmodel.PreferredStoreCloudVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/*
* 云仓库
* */

public class PreferredStoreCloudActivity extends BaseActivity implements View.OnClickListener,
        IPreferredStroeView, SwipeRefreshLayout.OnRefreshListener {


    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    PreferredStoreListAdapter adapter;
    /**
     * 1-based page of the grid. A value of 1 makes the next response replace the list instead of
     * being appended.
     */
    int page = 1;

    PreferredStoreCloudVM mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_store_cloud);

        setTitle("云仓库");

        // First-page request. It relies on mVm from initData and only prints an HttpException.
        try {
            mVm.getInfo(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new PreferredStoreCloudVM(mContext, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new PreferredStoreListAdapter(R.layout.item_preferred_store_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // Details opens the goods details screen with the item's goods_id. The share and delete
        // callbacks are empty.
        adapter.setOnItemButtonClick(new PreferredStoreListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(PreferredStoreBean.ListData data, View v) {
                Intent intent = new Intent(mContext, PreferredGoodsDetailsActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickShare(PreferredStoreBean.ListData data, View v) {

            }

            @Override
            public void onButtonClickDel(PreferredStoreBean.ListData data, View v) {

            }
        });

        // Advances page before requesting it, so loadListData appends the response.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                try {
                    page = page + 1;
                    mVm.getInfo(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }

            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

        // No view ids are handled, so any click routed here does nothing.
        switch (v.getId()) {


        }

    }

    @Override
    public void loadListData(PreferredStoreBean data, String msg) {
        swipeRefreshLayout.setRefreshing(false);

        // A non-empty page 1 replaces the grid and later pages are appended; loadMoreComplete then
        // allows the next load-more. An empty or null page 1 clears the grid, and loadMoreEnd
        // stops paging. For example, after pages 1 and 2, an empty page 3 stops further requests.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(data.getList());
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Restarts at page 1 so the response replaces the whole grid, including pages appended
            // earlier.
            page = 1;
            mVm.getInfo(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }


}
