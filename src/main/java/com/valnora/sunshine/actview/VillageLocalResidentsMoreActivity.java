/*
 * Shows a paged six-column grid of every resident of one village through the same callback
 * interface as the summary screen. The page field drives the paging: onCreate requests page 1,
 * load-more increments it before asking VillageLocalResidentsMoreVM for the next page, and
 * pull-to-refresh resets it to 1. The callback reads page to choose between replacing and
 * appending. Tapping a resident opens that user's home page.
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
import com.valnora.sunshine.adapter.VillageLocalResidentsAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IVillageLocalResidentsView;
import com.valnora.sunshine.viewmodel.VillageLocalResidentsMoreVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

public class VillageLocalResidentsMoreActivity extends BaseActivity implements View.OnClickListener, IVillageLocalResidentsView, SwipeRefreshLayout.OnRefreshListener {
    VillageLocalResidentsMoreVM mVm;


    RecyclerView recyclerView;

    VillageLocalResidentsAdapter adapter;
    String s_id;
    /**
     * Holds the number of the most recent page requested, sent to the VM as a string. Because it
     * is set before each request, it already names the page whose data reaches the callback.
     */
    int page = 1;
    SwipeRefreshLayout swipeRefreshLayout;

    String c_name;

    @Override
    protected void initView() {
        super.initView();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false));
        adapter = new VillageLocalResidentsAdapter(R.layout.item_village_local_residents);
        recyclerView.setAdapter(adapter);

        // CustomLoadMoreView draws the footer while the next page is loading.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Incrementing before the call means that, once page 1 is shown, the first
                    // scroll to the end requests "2".
                    page += 1;
                    mVm.getVillageLocalResidentsData(user_id, s_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        // The activity itself handles pull-to-refresh through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VillageLocalResidentsBean.ListData dd = (VillageLocalResidentsBean.ListData) adapter.getData().get(position);
                Intent intent = new Intent(mContext, UserHomePageActivity.class);
                intent.putExtra("_user_id", dd.getUser_id());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new VillageLocalResidentsMoreVM(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_local_residents_more);
        s_id = getIntent().getStringExtra("s_id");
        c_name = getIntent().getStringExtra("c_name");
        // The title is the village name followed by 村民.
        setTitle(c_name + "村民");
        try {
            // mVm comes from initData, so this first request for page 1 depends on initData having
            // run.
            mVm.getVillageLocalResidentsData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void loadLoaclResidentsComplete(VillageLocalResidentsBean data, String messgae) {
        // page decides replace versus append. A null list, or an empty later page, calls
        // loadMoreEnd so no more pages are requested; an empty first page clears the grid. The
        // refresh spinner is stopped in both branches.
        if (data.getList() != null && (page == 1 || !data.getList().isEmpty())) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                // Items are added one at a time after the existing ones, so earlier pages stay in
                // the grid.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreEnd();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Resetting to 1 makes the callback replace the list instead of appending, and the
            // next load-more requests "2" again.
            page = 1;
            mVm.getVillageLocalResidentsData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
