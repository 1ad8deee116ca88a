/*
 * Shows the user's messages in a paged list. Tapping one asks the server for its details, then
 * marks the row read and shows the content in a dialog. The tapped position is kept in
 * readPosition between the click and loadReadData. page is shared between the load-more listener
 * and loadListData to choose between replacing and appending rows.
 */
package com.valnora.sunshine.actview;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.ApplicantEntityMsgListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IApplicantEntityMsgListView;
import com.valnora.sunshine.viewmodel.ApplicantEntityMsgListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

/**
 * 我的消息：点击一条阅读
 */
public class ApplicantEntityMsgListActivity extends BaseActivity implements IApplicantEntityMsgListView {
    RecyclerView recyclerView;

    ApplicantEntityMsgListVM mVm;
    ApplicantEntityMsgListAdapter adapter;
    int page = 1;
    /**
     * Row index of the most recent tap. loadReadData marks whichever row this holds when the reply
     * arrives.
     */
    int readPosition;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new ApplicantEntityMsgListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ApplicantEntityMsgListAdapter(R.layout.item_applicant_entity_msg_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Raised before the request so loadListData appends the reply.
                    page++;
                    mVm.getListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the request because the details reply does not say which row it
                // belongs to.
                readPosition = position;
                ApplicantEntityMsgListBean.ListData data = (ApplicantEntityMsgListBean.ListData) adapter.getData().get(position);
                try {
                    mVm.getReadData(user_id, data.getId());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_msg_list);
        setTitle("我的消息");
        // initData must have created mVm before this first page request.
        try {
            mVm.getListData(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(ApplicantEntityMsgListBean data, String message) {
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
            // An empty first page clears the list. An empty later page keeps the rows and stops
            // further load-more.
            if (page == 1) {
                adapter.setNewData(data.getList());
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadReadData(ApplicantEntityMsgDetailsBean data, String message) {
        // Sets the read flag locally and redraws only that row, instead of reloading the list.
        adapter.getData().get(readPosition).setIs_read("1");
        adapter.notifyItemChanged(readPosition);
        new AlertDialog.Builder(mContext).setTitle(data.getTitle())
                .setMessage(data.getContent() + "\n\n" + data.getCreate_time())
                .setPositiveButton("确定", null).show();
    }
}
