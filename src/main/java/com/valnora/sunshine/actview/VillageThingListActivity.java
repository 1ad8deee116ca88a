/*
 * Lists the village events of one station, identified by the s_id intent extra, page by page, and
 * opens an event's detail screen on tap. The first page is requested in onCreate and later pages
 * by the adapter's load-more listener. loadVillageListComplete merges each result using the shared
 * page counter. The screen implements IVillageView, which it shares with other village screens,
 * and leaves the callbacks it has no use for empty.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.VillageListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IVillageView;
import com.valnora.sunshine.viewmodel.VillageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/**
 * 村内事：本村的村里事件，分页
 */
public class VillageThingListActivity extends BaseActivity implements IVillageView {
    RecyclerView recyclerView;

    VillageVM mVm;
    VillageListAdapter adapter;
    String s_id;
    /**
     * One-based page counter that the load-more listener increments and that
     * loadVillageListComplete reads to choose between replacing and appending.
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
        s_id = getIntent().getStringExtra("s_id");
        mVm = new VillageVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VillageListAdapter(R.layout.item_village_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is taken from the adapter's data by position and cast to
                // VillageListBean.ListBean. Its article_id is converted with String.valueOf
                // because the detail screen receives it as a string extra under "article_id".
                VillageListBean.ListBean data = (VillageListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, VillageThingDetailsActivity.class);
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Incrementing first means the request asks for the page after the last one
                    // shown; for example, from page 1 it asks for page 2.
                    page++;
                    mVm.getVillageThingListData(user_id, s_id, String.valueOf(page));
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
        setContentView(R.layout.activity_village_thing_list);
        setTitle("村内事");
        try {
            // The first request uses mVm and s_id, which initData sets, so initData must have run
            // before this point.
            mVm.getVillageThingListData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadVillageListComplete(VillageListBean data) {
        // A non-empty page replaces the rows when page is 1 and is appended item by item
        // otherwise; loadMoreComplete then allows the next load-more.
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
            // An empty or null result ends paging; on the first page the adapter still gets the
            // returned list so no earlier rows remain.
            if (page == 1) {
                adapter.setNewData(data.getList());
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * The remaining IVillageView callbacks do nothing here, because this screen only requests the
     * event list.
     */
    @Override
    public void loadGotoCunAddrsComplete(String message) {
    }

    @Override
    public void loadVillageCharacterListComplete(VillageListBean data) {
    }

    @Override
    public void loadVillageOtherListComplete(VillageOtherListBean data) {
    }

    @Override
    public void loadMyVillageDetailsComplete(MyVillageDetailsBean data) {
    }
}
