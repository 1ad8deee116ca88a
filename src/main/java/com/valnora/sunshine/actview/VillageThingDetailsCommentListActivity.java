/*
 * Pages through all comments on one village event and lets the user post a new one. Page 1 is
 * requested from onCreate, and each load-more request from the adapter increments page before
 * calling loadList. Results arrive in loadCommentsComplete, which replaces or appends rows
 * depending on page. Posting goes through a DialogComment. A successful post resets to page 1,
 * reloads the list and sends a broadcast with a fixed action so other screens can refresh.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.VillageThingDetailsCommentAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IVillageThingDetailsCommentListView;
import com.valnora.sunshine.viewmodel.VillageThingDetailsCommentListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogComment;

/**
 * 村里事件的全部评论，分页；可发表评论
 */
public class VillageThingDetailsCommentListActivity extends BaseActivity implements IVillageThingDetailsCommentListView {
    RecyclerView recyclerView;

    VillageThingDetailsCommentListVM mVm;
    VillageThingDetailsCommentAdapter adapter;
    String article_id;
    /**
     * One-based page number shared by the first load, load-more and the reload after posting;
     * loadCommentsComplete reads it to decide whether to replace or append.
     */
    int page = 1;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.china_rands_huifu).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        article_id = getIntent().getStringExtra("article_id");
        mVm = new VillageThingDetailsCommentListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VillageThingDetailsCommentAdapter(R.layout.item_post_details_comment, null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so loadList asks for the next page;
                // after page 1 the first load-more asks for page 2.
                page++;
                loadList();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_thing_details_comment_list);
        setTitle("全部评论");
        // loadList uses mVm and article_id, so initData must already have run when this line
        // executes.
        loadList();
    }

    private void loadList() {
        try {
            mVm.getCommentListData(user_id, article_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.china_rands_huifu) {
            final DialogComment dialogComment = new DialogComment(mContext);
            dialogComment.show();
            dialogComment.setOnItemButtonClick(new DialogComment.OnItemButtonClick() {
                @Override
                public void onButtonClickYes(String text, View view) {
                    // The dialog is dismissed before validation, so an empty submission only shows
                    // a toast and the dialog has to be opened again.
                    dialogComment.dismiss();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(mContext, "评论内容不能为空");
                    } else {
                        try {
                            mVm.getSubmitCommentData(user_id, article_id, text);
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadCommentsComplete(VillageThingDetailsCommentBean data) {
        // A non-empty page replaces the list on page 1 and is appended item by item on later
        // pages; loadMoreComplete then lets the adapter request the next page.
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
    public void loadSubmitCommentComplete(String message) {
        ToastUtils.show(mContext, message);
        // Resetting to page 1 makes the reload replace the whole list, so the new comment appears
        // in a freshly loaded list and not as an extra appended page.
        page = 1;
        loadList();
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.VILLAGE");
    }
}
