/*
 * Shows flash sale time slots in a horizontal strip and the goods of the selected slot in a paged
 * list below. Opening the screen loads the slots, and when they arrive the first one is selected
 * automatically. Selecting a slot resets paging and loads page 1 of its goods. Scrolling the goods
 * list fetches further pages for the current time_id, and tapping a good opens its detail screen
 * by goods_id.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.BuyLimitListAdapter;
import com.valnora.sunshine.adapter.BuyLimitTimeListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IBuyLimitListView;
import com.valnora.sunshine.viewmodel.BuyLimitListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/**
 * 限时抢购：上方场次，下方所选场次的商品
 */
public class BuyLimitListActivity extends BaseActivity implements IBuyLimitListView {
    RecyclerView recyclerView_time;
    RecyclerView recyclerView;

    BuyLimitListVM mVm;
    BuyLimitTimeListAdapter timeAdapter;
    BuyLimitListAdapter adapter;
    /**
     * Id of the selected time slot. It is null until a slot is selected, and every goods request
     * uses it.
     */
    String time_id;
    /**
     * Page of the last goods request. selectTime resets it to 1 and load-more raises it;
     * loadListData reads it to choose between replacing and appending.
     */
    int page = 1;

    @Override
    protected void initView() {
        super.initView();
        recyclerView_time = findViewById(R.id.recyclerView_time);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new BuyLimitListVM(mContext, this);

        recyclerView_time.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        timeAdapter = new BuyLimitTimeListAdapter(R.layout.item_buy_limit_time_list);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTime(position);
            }
        });
        recyclerView_time.setAdapter(timeAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BuyLimitListAdapter(R.layout.item_buy_limit_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's current data by position, so it matches the
                // row on screen.
                BuyLimitListBean.ListData data = (BuyLimitListBean.ListData) adapter.getData().get(position);
                Intent intent = new Intent(mContext, BuyLimitGoodsDetailsActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // The page is raised before requesting. If starting the request throws, page
                    // stays advanced.
                    page++;
                    mVm.getListData(user_id, time_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_limit_list);
        setTitle("限时抢购");
        // mVm is only assigned in initData, so this call needs initData to have run before this
        // point.
        try {
            mVm.getTimeListData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    private void selectTime(int position) {
        // Marks the slot in the strip and resets to page 1, so the response replaces the previous
        // slot's goods instead of being appended to them.
        timeAdapter.setSelectPosition(position);
        time_id = timeAdapter.getData().get(position).getTime_id();
        page = 1;
        try {
            mVm.getListData(user_id, time_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadTimeListData(BuyLimitTimeListBean data, String msg) {
        timeAdapter.setNewData(data.getList());
        // With no slots nothing is selected, so no goods request is made and the goods list keeps
        // whatever it showed.
        if (data.getList() != null && data.getList().size() > 0) {
            selectTime(0);
        }
    }

    @Override
    public void loadListData(BuyLimitListBean data, String msg) {
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                // Later pages are appended item by item after the existing rows; page 1 replaces
                // the list.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page replaces the list with the response's list. An empty later page
            // keeps the rows and ends load-more.
            if (page == 1) {
                adapter.setNewData(data.getList());
            }
            adapter.loadMoreEnd();
        }
    }
}
