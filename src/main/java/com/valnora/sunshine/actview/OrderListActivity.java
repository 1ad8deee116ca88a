/*
 * Lists the user's orders filtered by the "state" extra, page by page, with pull-to-refresh and
 * scroll-to-load. Row buttons go through a confirm dialog that calls the matching VM action, and
 * each action's result shows its message and reloads from page 1. The page field is shared:
 * refresh and reload set it to 1, load-more raises it, and loadListData reads it to choose between
 * replacing and appending.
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
import com.valnora.sunshine.adapter.OrderListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.OrderListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IOrderListView;
import com.valnora.sunshine.viewmodel.OrderListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.MyDialogTwo;

import java.util.List;

/**
 * 我的订单：按 "state"（0 全部、1 待发货、2 待收货、3 已完成、8 退款/售后）分页列出，可取消、申请退款、确认收货
 */
public class OrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IOrderListView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    OrderListVM mVm;
    OrderListAdapter adapter;
    int page = 1;
    /**
     * Order filter from the intent, passed unchanged in every list request.
     */
    String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setTitle("我的订单");
        // Relies on initData having already set state, mVm and adapter.
        getList();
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
        state = getIntent().getStringExtra("state");
        mVm = new OrderListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderListAdapter(R.layout.item_mine_order_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // page is raised before the request so that loadListData appends the answer.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getList();
            }
        }, recyclerView);
        // Each button maps to an action code for confirm: 0 cancels, 1 requests a refund and 2
        // confirms receipt.
        adapter.setOnItemButtonClick(new OrderListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickCancel(OrderListBean data, View view) {
                confirm("确定要取消订单吗？", 0, data.getOrder_id());
            }

            @Override
            public void onButtonClickApplyBack(OrderListBean data, View view) {
                confirm("确定要申请退款吗？", 1, data.getOrder_id());
            }

            @Override
            public void onButtonClickSure(OrderListBean data, View view) {
                confirm("确认您已经收到货了吗？", 2, data.getOrder_id());
            }
        });
    }

    private void getList() {
        try {
            mVm.getList(user_id, state, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a two-button dialog in which only the confirm button sends a request, chosen by
     * action. Any code other than 0 or 1 falls through to confirm receipt, so a new action needs
     * its own branch here.
     */
    private void confirm(String msg, final int action, final String order_id) {
        final MyDialogTwo myDialog = new MyDialogTwo(mContext, "提示", msg);
        myDialog.show();
        myDialog.setBtnText("取消", "确定");
        myDialog.setOnClickInterface(new MyDialogTwo.onClickInterface() {
            @Override
            public void clickNo() {
                myDialog.dismiss();
            }

            @Override
            public void clickYes() {
                myDialog.dismiss();
                try {
                    if (action == 0) {
                        mVm.getOrderCancel(user_id, order_id);
                    } else if (action == 1) {
                        mVm.getOrderApplyBack(user_id, order_id);
                    } else {
                        mVm.getOrderSure(user_id, order_id);
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Swipe gesture handler. The spinner is stopped only in loadListData, so it keeps spinning
     * until a list result arrives.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getList();
    }

    /**
     * On page 1, the list and the empty label swap visibility depending on whether rows came back;
     * later pages only append. An empty page ends load-more; for example, if page 4 returns
     * nothing, pages 1 to 3 stay on screen.
     */
    @Override
    public void loadListData(List<OrderListBean> orderList, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        if (orderList != null && orderList.size() > 0) {
            if (page == 1) {
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(orderList);
            } else {
                for (int i = 0; i < orderList.size(); i++) {
                    adapter.addData(orderList.get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.setNewData(orderList);
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * Shared by all three action callbacks. It resets to page 1 so the changed order's new state
     * replaces the old list instead of being appended.
     */
    private void reload(String msg) {
        ToastUtils.show(mContext, msg);
        page = 1;
        getList();
    }

    @Override
    public void loadOrderCancelData(String result) {
        reload(result);
    }

    @Override
    public void loadOrderSureData(String result) {
        reload(result);
    }

    @Override
    public void loadOrderApplyBackData(String result) {
        reload(result);
    }
}
