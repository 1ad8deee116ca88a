/*
 * Lists a product's reviews with paging, starting at page 1 when the screen opens. goods_id comes
 * from the intent in initData, and each load-more raises page and requests the next page for the
 * same goods. loadListData replaces the rows on page 1 and appends on later pages. It ends paging
 * when a page comes back empty or null.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.GoodsEvaluateListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IGoodsEvaluateListView;
import com.valnora.sunshine.viewmodel.GoodsEvaluateListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/**
 * 商品评价列表
 */
public class GoodsEvaluateListActivity extends BaseActivity implements IGoodsEvaluateListView {
    RecyclerView recyclerView;

    GoodsEvaluateListVM mVm;
    GoodsEvaluateListAdapter adapter;
    String goods_id;
    /**
     * The page of the latest request; it only grows, because this screen has no refresh.
     */
    int page = 1;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        goods_id = getIntent().getStringExtra("goods_id");
        mVm = new GoodsEvaluateListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsEvaluateListAdapter(R.layout.item_goods_evaluate_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Incremented before the request, so loadListData sees the page number of the
                    // response it handles.
                    page++;
                    mVm.getListData(user_id, goods_id, String.valueOf(page));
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
        setContentView(R.layout.activity_goods_evaluate_list);
        setTitle("商品评价");
        try {
            // Needs goods_id and mVm from initData; page is still 1 here.
            mVm.getListData(user_id, goods_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(GoodsEvaluateListBean data, String message) {
        // Null and empty lists take the same branch.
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
                // An empty first page still clears the adapter, so no stale rows remain.
                adapter.setNewData(data.getList());
            }
            // Stops any further load-more calls for the rest of this screen's life.
            adapter.loadMoreEnd();
        }
    }
}
