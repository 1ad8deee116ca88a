/*
 * Lists the user's withdrawal records page by page and opens the details screen for a tapped
 * record. WithdrawalRecordListVM fetches a page and reports back through loadListData. The page
 * field decides whether the result replaces the list (page 1) or is appended to it. Pull to
 * refresh resets page to 1 and scrolling to the end increments it. A tapped item is passed whole
 * as the "data" extra to WithdrawalRecordDetailsActivity.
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
import com.valnora.sunshine.adapter.WithdrawalRecordListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IWithdrawalRecordListView;
import com.valnora.sunshine.viewmodel.WithdrawalRecordListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

public class WithdrawalRecordListActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, IWithdrawalRecordListView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
      /**
       * Page of the latest request, starting at 1. loadListData reads it to choose between
       * replacing and appending, so it must be set before each getList call.
       */
      int page=1;
    WithdrawalRecordListAdapter adapter;
    WithdrawalRecordListVM mVm;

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
        mVm = new WithdrawalRecordListVM(mContext, this);
        // A grid with one column and vertical orientation lays the records out as a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        adapter = new WithdrawalRecordListAdapter(R.layout.item_withdrawal_record_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's current data, so the position refers to the
                // rows as last set or appended by loadListData.
                WithdrawalRecordListBean.ListData data= (WithdrawalRecordListBean.ListData) adapter.getData().get(position);
                Intent intent=new Intent(mContext,WithdrawalRecordDetailsActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // The counter is raised before the request, so after the first page the next
                    // loads ask for page 2, then 3, and so on.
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
        setContentView(R.layout.activity_withdrawal_record_list);
        setTitle("提现记录");
        // mVm must already exist here, so initData has to have run by this point. This call loads
        // the first page with the inherited user_id.
        try {
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Resetting to 1 makes loadListData replace the list. For example, after pages 1 to 3
            // were loaded, a pull asks for page 1 again and the old rows are dropped.
            page=1;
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
    public void loadListData(WithdrawalRecordListBean data, String message) {
        // Stops the refresh spinner on every response, whether it came from a pull, a load more or
        // the first load.
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(data.getList());
            } else {
                // Later pages are appended one item at a time below the rows already shown.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the adapter and swaps the list for the no-data text. An
            // empty later page leaves the shown rows alone. In both cases loadMoreEnd tells the
            // adapter that no more pages follow.
            if (page == 1) {
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter.loadMoreEnd();
        }
    }
}
