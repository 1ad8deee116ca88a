/*
 * Shows wholesale goods in a two-column grid with pull-to-refresh and paging. onRefresh, which
 * onCreate also uses for the first load, resets page to 1, and load-more increments it; both paths
 * then call load. loadListData stops the refresh spinner, replaces or appends rows depending on
 * page, and shows the empty-state text when the adapter holds no rows. The rows use an inline
 * adapter built on the item_preferred_store_list layout.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.WholesaleShopBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IWholesaleShopView;
import com.valnora.sunshine.viewmodel.WholesaleShopVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 批发部：批发商品和批发价
 */
public class WholesaleShopActivity extends BaseActivity implements IWholesaleShopView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    /**
     * Anonymous adapter defined in initData; it binds title, both prices and the photo for each
     * item.
     */
    BaseQuickAdapter<WholesaleShopBean.ListData, BaseViewHolder> adapter;
    WholesaleShopVM mVm;
    /**
     * One-based page counter shared by onRefresh, load-more and loadListData.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_swipe_list);
        setTitle("批发部");
        // The first load goes through onRefresh so it follows the same page-1 path as a pull; it
        // needs mVm from initData.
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
        mVm = new WholesaleShopVM(mContext, this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<WholesaleShopBean.ListData, BaseViewHolder>(R.layout.item_preferred_store_list) {
            @Override
            protected void convert(BaseViewHolder helper, WholesaleShopBean.ListData item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // Builds one price line; for example, price "8" and mall_price "10" give "批发价",
                // the money string, "8", two spaces, "零售价", the money string, then "10".
                helper.setText(R.id.tv_price, "批发价" + getString(R.string.money) + item.getPrice() + "  零售价" + getString(R.string.money) + item.getMall_price());
                Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_photo));
                // ll_owner is hidden because this screen reuses a layout that contains it.
                helper.setGone(R.id.ll_owner, false);
            }
        };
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
    public void loadListData(WholesaleShopBean data, String msg) {
        // The spinner is stopped on every response, including responses to load-more pages.
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (WholesaleShopBean.ListData item : data.getList()) {
                    adapter.addData(item);
                }
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                // An empty first page replaces the rows with an empty list, so a refresh that
                // returns nothing clears the grid.
                adapter.setNewData(new ArrayList<WholesaleShopBean.ListData>());
            }
            adapter.loadMoreEnd();
        }
        // Visibility depends on all rows in the adapter, not on this response, so an empty later
        // page does not show the empty text over rows already loaded.
        tv_nodata.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
