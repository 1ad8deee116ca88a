/*
 * Shows two lists in one RecyclerView, invited users and invitation earnings, switched by two
 * tabs. Each list has its own adapter, page counter and load-more listener. A tab click swaps the
 * adapter, recolours the tabs and reloads that list from page 1. Replies from the view model come
 * back through loadListData and loadProfitData, which both pass their rows to the generic show
 * method with the matching adapter and page.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ApplicantEntityInvitationListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationProfitListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IApplicantEntityInvitationView;
import com.valnora.sunshine.viewmodel.ApplicantEntityInvitationVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.List;

/**
 * 邀请好友：邀请的下级和邀请收益两个标签，各自上拉加载更多
 */
public class ApplicantEntityInvitationListActivity extends BaseActivity implements IApplicantEntityInvitationView {
    RecyclerView recyclerView;
    TextView tv_tab_1, tv_tab_2;
    /**
     * Adapter for invited users. adapter_2 below holds the earnings rows, and both use the same
     * row layout.
     */
    BaseQuickAdapter<ApplicantEntityInvitationListBean.ListData, BaseViewHolder> adapter;
    BaseQuickAdapter<ApplicantEntityInvitationProfitListBean.ListData, BaseViewHolder> adapter_2;
    ApplicantEntityInvitationVM mVm;
    /**
     * page counts invited-user pages and page_2 counts earnings pages, so switching tabs never
     * mixes their paging.
     */
    int page = 1;
    int page_2 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_invitation_list);
        setTitle("邀请好友");
        try {
            // Only the invited-users list is loaded at start, matching adapter being the first one
            // attached. It relies on initData having created mVm.
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        tv_tab_1 = findViewById(R.id.tv_tab_1);
        tv_tab_2 = findViewById(R.id.tv_tab_2);
        tv_tab_1.setOnClickListener(this);
        tv_tab_2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new ApplicantEntityInvitationVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<ApplicantEntityInvitationListBean.ListData, BaseViewHolder>(R.layout.item_my_wallet) {
            @Override
            protected void convert(BaseViewHolder helper, ApplicantEntityInvitationListBean.ListData item) {
                helper.setText(R.id.tv_title, item.getNickname());
                helper.setText(R.id.tv_time, item.getCtime());
                // The shared wallet row has a money field that invited users lack, so it is
                // blanked.
                helper.setText(R.id.tv_money, "");
            }
        };
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    page++;
                    mVm.getList(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        adapter_2 = new BaseQuickAdapter<ApplicantEntityInvitationProfitListBean.ListData, BaseViewHolder>(R.layout.item_my_wallet) {
            @Override
            protected void convert(BaseViewHolder helper, ApplicantEntityInvitationProfitListBean.ListData item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getCtime());
                helper.setText(R.id.tv_money, item.getMoney());
            }
        };
        adapter_2.setLoadMoreView(new CustomLoadMoreView());
        adapter_2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    page_2++;
                    mVm.getProfit(user_id, String.valueOf(page_2));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        // Starts on the invited-users tab. Earnings are fetched only when tab 2 is clicked.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than tv_tab_2 selects the first tab.
        boolean profit = v.getId() == R.id.tv_tab_2;
        tv_tab_1.setTextColor(getResources().getColor(profit ? R.color.color_gray_333 : R.color.color_pp_bg1));
        tv_tab_2.setTextColor(getResources().getColor(profit ? R.color.color_pp_bg1 : R.color.color_gray_333));
        // Swapping adapters also puts the other list's own load-more listener into effect.
        recyclerView.setAdapter(profit ? adapter_2 : adapter);
        try {
            if (profit) {
                // Resetting the page makes show replace the earnings rows with the fresh first
                // page.
                page_2 = 1;
                mVm.getProfit(user_id, String.valueOf(page_2));
            } else {
                page = 1;
                mVm.getList(user_id, String.valueOf(page));
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared paging logic. A non-empty page 1 replaces the rows, and a later non-empty page is
     * appended item by item; for example, page 3 with 10 items adds 10 rows below the existing
     * ones. Either case reopens load-more.
     */
    private <T> void show(BaseQuickAdapter<T, BaseViewHolder> listAdapter, int pageNo, List<T> list) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                listAdapter.setNewData(list);
            } else {
                for (T item : list) {
                    listAdapter.addData(item);
                }
            }
            listAdapter.loadMoreComplete();
        } else {
            // An empty or null page, even page 1, leaves the current rows as they are and only
            // marks the end of the list.
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadListData(ApplicantEntityInvitationListBean data, String msg) {
        show(adapter, page, data.getList());
    }

    @Override
    public void loadProfitData(ApplicantEntityInvitationProfitListBean data, String msg) {
        show(adapter_2, page_2, data.getList());
    }
}
