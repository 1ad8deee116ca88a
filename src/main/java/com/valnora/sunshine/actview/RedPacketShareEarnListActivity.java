/*
 * Lists, page by page, the shares of the item named by the "id" extra, with swipe refresh and
 * load-more. Tapping tv_share records a new share. page is shared state: onRefresh resets it,
 * load-more increments it, and loadListData reads it to replace or append rows. After a share is
 * recorded, the list reloads from page one.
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
import com.valnora.sunshine.adapter.RedPacketShareEarnListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;
import com.valnora.sunshine.bean.ShareBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IRedPacketShareEarnListView;
import com.valnora.sunshine.viewmodel.RedPacketShareEarnListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/**
 * 分享收益列表：谁分享了这张名片、带来多少浏览和收益；“分享赚钱”记一次分享
 */
public class RedPacketShareEarnListActivity extends BaseActivity implements IRedPacketShareEarnListView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_share;
    RedPacketShareEarnListAdapter adapter;
    RedPacketShareEarnListVM mVm;
    /**
     * Read from the launching intent in initData and sent with every list and share request.
     */
    String id;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_share_earn_list);
        setTitle("收益详情");
        try {
            // Relies on initData having already set id and mVm.
            mVm.getListData(user_id, id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getStringExtra("id");
        mVm = new RedPacketShareEarnListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RedPacketShareEarnListAdapter(R.layout.item_redpacket_share_earn_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Increments before the request, so the call asks for the next page; after
                    // page 1 it sends "2".
                    page++;
                    mVm.getListData(user_id, id, String.valueOf(page));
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
        if (v.getId() == R.id.tv_share) {
            try {
                mVm.getShareData(user_id, id);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            page = 1;
            mVm.getListData(user_id, id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(RedPacketShareEarnListListBean data, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // Only a null list ends load-more. An empty list counts as a normal page, so an empty
        // first page clears the rows.
        if (data.getList() != null) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadShareData(ShareBean data, String msg) {
        ToastUtils.show(mContext, msg);
        // Reloads from page one so the new share shows in the list.
        onRefresh();
    }
}
