/*
 * Shows one article's comments page by page and lets the user post a new one. The article id comes
 * from the intent, the VM fetches pages for it, and its callbacks either replace or extend the
 * adapter's list depending on page. Posting goes through a dialog. On success a broadcast is sent
 * and the list reloads from page 1, so the shared page counter decides whether the next result
 * replaces or appends.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.NewsDetailsCommentAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.NewsDetailsCommentListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.INewsDetailsCommentListView;
import com.valnora.sunshine.viewmodel.NewsDetailsCommentListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogComment;

/**
 * 资讯评论列表：分页，发表评论后通知详情页刷新
 */
public class NewsDetailsCommentListActivity extends BaseActivity implements INewsDetailsCommentListView {
    RecyclerView recyclerView;
    NewsDetailsCommentAdapter adapter;
    NewsDetailsCommentListVM mVm;
    String article_id;
    /**
     * Page number of the next request, starting at 1. The load-more listener raises it and a
     * successful post resets it.
     */
    int page = 1;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_comment).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once here and sent with every list and post request; if the extra is missing it
        // stays null.
        article_id = getIntent().getStringExtra("article_id");
        mVm = new NewsDetailsCommentListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewsDetailsCommentAdapter(R.layout.item_news_details_comment, null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the user scrolls to the end of the list. page is raised
        // before the request so the result callback sees page > 1 and appends instead of
        // replacing.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getList();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details_comment_list);
        setTitle("评论");
        // Needs mVm from initData, so that must already have run by this point.
        getList();
    }

    /**
     * Only starts the request; the rows arrive later in loadNewsDetailsCommentListComplete. A
     * failure to start it is only logged, and the list stays as it was.
     */
    private void getList() {
        try {
            mVm.getNewsDetailsCommentListData(user_id, article_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comment) {
            final DialogComment dialogComment = new DialogComment(mContext);
            dialogComment.show();
            dialogComment.setOnItemButtonClick(new DialogComment.OnItemButtonClick() {
                @Override
                public void onButtonClickYes(String cont, View view) {
                    // The dialog is closed before validation, so on empty input the toast shows
                    // and the user must open the dialog again to retry.
                    dialogComment.dismiss();
                    if (TextUtils.isEmpty(cont)) {
                        ToastUtils.show(mContext, "评论内容不能为空");
                    } else {
                        try {
                            mVm.getNewsDetailsSubmitCommentData(user_id, article_id, cont);
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Page 1 replaces the whole list and later pages append one item at a time. A non-empty page
     * marks load-more complete so the next scroll can fetch again. An empty or null list ends
     * load-more, and on page 1 it also replaces the list. Example: if page 3 returns nothing, the
     * existing rows stay and the footer shows the end.
     */
    @Override
    public void loadNewsDetailsCommentListComplete(NewsDetailsCommentListBean data) {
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
    public void loadSubmitPingComplete(String message) {
        ToastUtils.show(mContext, message);
        // Receivers registered for this action are told that a comment was added.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.News_details");
        // Reset to page 1 so the refreshed result replaces the list rather than being appended
        // after the old rows.
        page = 1;
        getList();
    }
}
