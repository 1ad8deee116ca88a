/*
 * Shows the service station's earnings as a paged list with pull-to-refresh and load-more. Opening
 * the screen or pulling down resets page to 1 and asks the view model for that page. Scrolling to
 * the end raises page and asks for the next one. Each result comes back through loadListData,
 * which reads the shared page field to decide whether to replace or append the rows, then tells
 * the adapter whether more pages may follow.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IApplicantEntityProfitListView;
import com.valnora.sunshine.viewmodel.ApplicantEntityProfitListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 服务站 收益列表
 */
public class ApplicantEntityProfitListctivity extends BaseActivity implements IApplicantEntityProfitListView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    BaseQuickAdapter<ApplicantEntityProfitListBean.ListData, BaseViewHolder> adapter;
    ApplicantEntityProfitListVM mVm;
    /**
     * Page of the latest request, starting at 1. onRefresh resets it and the load-more listener
     * raises it before requesting, so loadListData can tell a first page from a later one.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_swipe_list);
        setTitle("服务站收益");
        // Opening the screen takes the same path as a pull, fetching page 1.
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
        mVm = new ApplicantEntityProfitListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the title, time and amount strings of one earnings entry, using the
        // wallet item layout.
        adapter = new BaseQuickAdapter<ApplicantEntityProfitListBean.ListData, BaseViewHolder>(R.layout.item_my_wallet) {
            @Override
            protected void convert(BaseViewHolder helper, ApplicantEntityProfitListBean.ListData item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getCtime());
                helper.setText(R.id.tv_money, item.getMoney());
            }
        };
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so when the result arrives loadListData
                // sees page > 1 and appends.
                page++;
                load();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void load() {
        try {
            // If starting the request throws, the error is only printed and page keeps its new
            // value; the refresh spinner is not stopped here.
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
    public void loadListData(ApplicantEntityProfitListBean data, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            // Page 1 replaces the rows, so a refresh drops earlier pages. Later pages are added
            // after the existing rows.
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (ApplicantEntityProfitListBean.ListData item : data.getList()) {
                    adapter.addData(item);
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty page 1 clears the list. An empty later page leaves the rows as they are;
            // for example, page 3 with 0 items keeps pages 1–2.
            if (page == 1) {
                adapter.setNewData(new ArrayList<ApplicantEntityProfitListBean.ListData>());
            }
            // Tells the adapter there are no further pages, which stops more load requests.
            adapter.loadMoreEnd();
        }
        // The no-data text depends on what the adapter holds after the update, not on this
        // response alone.
        tv_nodata.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
