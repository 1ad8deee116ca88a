/*
 * Lists a village's notices with paging and lets a station head post new ones. The Intent supplies
 * s_id, is_station and c_name, and the bottom composer is shown only when is_station is "1". A
 * page counter drives loading: load-more increments it, while pull-to-refresh and a successful
 * post both reset it to 1 and reload. The list callback replaces the list on page 1, appends on
 * later pages, and switches to an empty-state text when page 1 has no notices.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.VillageNoticeListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.VillageNoticeListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IVillageNoticeListView;
import com.valnora.sunshine.viewmodel.VillageNoticeListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogComment;

import de.hdodenhof.circleimageview.CircleImageView;

public class VillageNoticeListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IVillageNoticeListView {
    VillageNoticeListVM mVm;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    VillageNoticeListAdapter adapter;
    String s_id;
    /**
     * Holds the number of the last page requested; loadSuccessVillageNoticeList reads it to choose
     * between replace and append.
     */
    int page = 1;
    LinearLayout china_rands_huifu;
    LinearLayout ll_body_bottom;
    String is_station;
    TextView tv_nodata;
    CircleImageView civ_myheader;
    String c_name;

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        china_rands_huifu = findViewById(R.id.china_rands_huifu);
        china_rands_huifu.setOnClickListener(this);
        civ_myheader = findViewById(R.id.civ_myheader);
        ll_body_bottom = findViewById(R.id.ll_body_bottom);
        tv_nodata=findViewById(R.id.tv_nodata);
    }

    @Override
    protected void initData() {
        super.initData();
        // The avatar stored under the preference key "face" goes into the composer's header image,
        // and icon_error_img is shown if loading fails.
        String face = (String) SharedPrefUtility.getParam(this, "face", "");
        Glide.with(mContext).load(face).crossFade().error(R.drawable.icon_error_img).into(civ_myheader);
        // mVm is created here; onCreate's first request and every listener below depend on it.
        mVm = new VillageNoticeListVM(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VillageNoticeListAdapter(R.layout.item_village_notice_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // The counter goes up before the request, so the callback sees the page it
                    // asked for.
                    page += 1;
                    mVm.getVillageNoticeListData(user_id, s_id, String.valueOf(page));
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
        setContentView(R.layout.activity_village_notice_list);
        setTitle("俺们村的大喇叭");
        s_id = getIntent().getStringExtra("s_id");
        is_station = getIntent().getStringExtra("is_station");
        c_name = getIntent().getStringExtra("c_name");
        // ll_body_bottom holds the composer. Only is_station "1" makes it visible; otherwise it
        // keeps its layout visibility.
        if ("1".equals(is_station)) {
            ll_body_bottom.setVisibility(View.VISIBLE);

        }
        try {
            mVm.getVillageNoticeListData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.china_rands_huifu:
                // Each click builds and shows a new dialog, and its button callback is attached
                // after show.
                DialogComment dialogComment = new DialogComment(mContext);
                dialogComment.show();
                dialogComment.setEtHint("输入广播内容");
                dialogComment.setOnItemButtonClick(new DialogComment.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String text, View view) {
                        // The dialog closes before the text is checked, so empty input shows a
                        // toast and the user has to reopen the composer.
                        dialogComment.dismiss();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show(mContext, "内容不能为空");
                        } else {
                            try {
                                // On success the VM reports back through loadSuccessSubmitNotice,
                                // which reloads the list.
                                mVm.submitData(user_id, s_id, text);
                            } catch (HttpException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        try {
            page = 1;
            mVm.getVillageNoticeListData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSuccessSubmitNotice(String message) {
        try {
            // Resetting to 1 makes the reload replace the current list rather than append to it.
            page = 1;
            mVm.getVillageNoticeListData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSuccessVillageNoticeList(VillageNoticeListBean data) {
        // The refresh spinner stops first, whatever the result is.
        swipeRefreshLayout.setRefreshing(false);
        // The branch is taken only when the list is non-null and holds at least one notice.
        if (data.getList() != null &&data.getList().size()>0) {
            if (page == 1) {
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty or null first page clears the adapter and swaps the list for tv_nodata. An
            // empty later page keeps the items already shown. Both cases call loadMoreEnd, so no
            // further pages are requested.
            if (page==1) {
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter.loadMoreEnd();
        }

    }
}
