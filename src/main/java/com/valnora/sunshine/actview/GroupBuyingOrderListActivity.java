/*
 * Shows a paged list of group-buying orders split into seven status tabs, with swipe-to-refresh,
 * load-more paging and a confirm-receipt action. Every request goes out through mVm.getList or
 * mVm.getOrderSure, and results come back through loadListData and loadOrderSureData from
 * IGroupBuyingOrderListView. Two fields carry the shared query state. The page field is raised by
 * load-more and reset to 1 by each tab switch, refresh or confirmation. The state field is the
 * status code sent with every list request. loadListData reads page to decide whether a response
 * replaces the list or is appended to it.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.GroupBuyingOrderListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IGroupBuyingOrderListView;
import com.valnora.sunshine.viewmodel.GroupBuyingOrderListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.MyDialogTwo;

public class GroupBuyingOrderListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IGroupBuyingOrderListView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Each tab is a trio with the same index: ll_N receives the click, while tv_N and view_line_N
     * are recoloured by setTypeView to mark the selected tab.
     */
    private LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7;
    private TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7;
    private View view_line_1, view_line_2, view_line_3, view_line_4, view_line_5, view_line_6, view_line_7;
    TextView tv_nodata;
    GroupBuyingOrderListVM mVm;
    /**
     * Page number of the last list request; 1 means the next response replaces the list, and
     * anything higher appends to it.
     */
    int page = 1;
    /**
     * Status code of the selected tab, sent with every list request; the starting value "-1"
     * selects the first tab.
     */
    String state = "-1";

    GroupBuyingOrderListAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        ll_1 = findViewById(R.id.ll_1);
        tv_1 = findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);
        ll_2 = findViewById(R.id.ll_2);
        tv_2 = findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);
        ll_3 = findViewById(R.id.ll_3);
        tv_3 = findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);
        ll_4 = findViewById(R.id.ll_4);
        tv_4 = findViewById(R.id.tv_4);
        view_line_4 = findViewById(R.id.view_line_4);
        ll_5 = findViewById(R.id.ll_5);
        tv_5 = findViewById(R.id.tv_5);
        view_line_5 = findViewById(R.id.view_line_5);
        ll_6 = findViewById(R.id.ll_6);
        tv_6 = findViewById(R.id.tv_6);
        view_line_6 = findViewById(R.id.view_line_6);
        ll_7 = findViewById(R.id.ll_7);
        tv_7 = findViewById(R.id.tv_7);
        view_line_7 = findViewById(R.id.view_line_7);
        // All seven tabs share one listener, this activity, and onClick tells them apart by view
        // id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
        ll_7.setOnClickListener(this);

        tv_nodata = findViewById(R.id.tv_nodata);
    }

    @Override
    protected void initData() {
        super.initData();
        // mVm is created here and given this activity as its callback target, so a list request
        // made before initData runs would find it null.
        mVm = new GroupBuyingOrderListVM(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GroupBuyingOrderListAdapter(R.layout.item_order_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Load-more asks for the next page with the current state; page is raised before the call
        // so that loadListData, seeing page above 1, appends the rows. For example, after page 1
        // is shown, the first load-more asks for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    page++;
                    mVm.getList(user_id, state, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        adapter.setOnItemButtonClick(new GroupBuyingOrderListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickSure(final GroupBuyingOrderListBean.ListData data, View view) {
                //确认收货
                final MyDialogTwo myDialog = new MyDialogTwo(mContext, "提示", "确认您已经收到货了吗？");
                myDialog.show();
                myDialog.setBtnText("取消", "确定");
                // The confirmation is sent only when the second button is picked; either button
                // closes the dialog first.
                myDialog.setOnClickInterface(new MyDialogTwo.onClickInterface() {
                    @Override
                    public void clickNo() {
                        myDialog.dismiss();
                    }

                    @Override
                    public void clickYes() {
                        myDialog.dismiss();
                        try {
                            // When the server answers, loadOrderSureData reloads the first page so
                            // the order's new status shows.
                            mVm.getOrderSure(user_id, data.getId());
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onButtonClickDes(GroupBuyingOrderListBean.ListData data, View view) {
                Intent intent = new Intent(mContext, GroupBuyingOrderDetailsActivity.class);
                // The details screen receives the order id under the key "order_id".
                intent.putExtra("order_id", data.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupbuying_order_list);
        setTitle("拼团订单");
        // Loads the first tab with page 1 and the initial state "-1"; this relies on initView and
        // initData having already assigned the tab views and mVm by this point.
        setTypeView(state);
    }

    /**
     * Selects a tab and loads its list. It stores pos in state, resets all seven tabs to gray text
     * and line colour, then highlights only the tab whose code matches and requests the current
     * page. A code outside the seven cases leaves every tab gray but still sends the request.
     * Callers set page first; onClick sets it to 1.
     */
    private void setTypeView(String pos) {
        state = pos;
        tv_1.setTextColor(getResources().getColor(R.color.color_gray_999));
        view_line_1.setBackgroundResource(R.color.color_line);
        tv_2.setTextColor(getResources().getColor(R.color.color_gray_999));
        view_line_2.setBackgroundResource(R.color.color_line);
        tv_3.setTextColor(getResources().getColor(R.color.color_gray_999));
        view_line_3.setBackgroundResource(R.color.color_line);
        tv_4.setTextColor(getResources().getColor(R.color.color_gray_999));
        view_line_4.setBackgroundResource(R.color.color_line);
        tv_5.setTextColor(getResources().getColor(R.color.color_gray_999));
        view_line_5.setBackgroundResource(R.color.color_line);
        tv_6.setTextColor(getResources().getColor(R.color.color_gray_999));
        view_line_6.setBackgroundResource(R.color.color_line);
        tv_7.setTextColor(getResources().getColor(R.color.color_gray_999));
        view_line_7.setBackgroundResource(R.color.color_line);
        // Codes map to tabs in order: "-1", "0", "1", "2", "7", "8" and "10" are tabs 1 to 7. For
        // example, "7" highlights tv_5 and view_line_5.
        switch (state) {
            case "-1":
                tv_1.setTextColor(getResources().getColor(R.color.color_app));
                view_line_1.setBackgroundResource(R.color.color_app);
                break;
            case "0":
                tv_2.setTextColor(getResources().getColor(R.color.color_app));
                view_line_2.setBackgroundResource(R.color.color_app);
                break;
            case "1":
                tv_3.setTextColor(getResources().getColor(R.color.color_app));
                view_line_3.setBackgroundResource(R.color.color_app);
                break;
            case "2":
                tv_4.setTextColor(getResources().getColor(R.color.color_app));
                view_line_4.setBackgroundResource(R.color.color_app);
                break;
            case "7":
                tv_5.setTextColor(getResources().getColor(R.color.color_app));
                view_line_5.setBackgroundResource(R.color.color_app);
                break;
            case "8":
                tv_6.setTextColor(getResources().getColor(R.color.color_app));
                view_line_6.setBackgroundResource(R.color.color_app);
                break;
            case "10":
                tv_7.setTextColor(getResources().getColor(R.color.color_app));
                view_line_7.setBackgroundResource(R.color.color_app);
                break;
            default:
                break;
        }
        try {
            mVm.getList(user_id, state, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab resets page to 1 before switching, so the new status list replaces the old rows
        // instead of being appended to them.
        switch (v.getId()) {
            case R.id.ll_1:
                page = 1;
                setTypeView("-1");
                break;
            case R.id.ll_2:
                page = 1;
                setTypeView("0");
                break;
            case R.id.ll_3:
                page = 1;
                setTypeView("1");
                break;
            case R.id.ll_4:
                page = 1;
                setTypeView("2");
                break;
            case R.id.ll_5:
                page = 1;
                setTypeView("7");
                break;
            case R.id.ll_6:
                page = 1;
                setTypeView("8");
                break;
            case R.id.ll_7:
                page = 1;
                setTypeView("10");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Refresh keeps the current state and reloads from page 1, which makes loadListData
            // replace the whole list.
            page = 1;
            mVm.getList(user_id, state, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(GroupBuyingOrderListBean data, String message) {
        // Stops the refresh spinner on every response, whether it came from refresh, a tab switch
        // or load-more.
        swipeRefreshLayout.setRefreshing(false);
        // A non-empty page 1 replaces the list and hides the no-data text, while a non-empty later
        // page is appended row by row. loadMoreComplete lets the adapter ask for the next page
        // again.
        if (data != null && data.getList().size() > 0) {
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
            // An empty or null response on page 1 shows the no-data text and clears the list; on a
            // later page it keeps the rows already shown. loadMoreEnd stops further paging; for
            // example, an empty page 3 leaves pages 1 and 2 in place and ends load-more.
            if (page == 1) {
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.setNewData(data != null ? data.getList() : null);
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadOrderSureData(String message) {
        try {
            // Reloads the current tab from page 1 after a receipt confirmation; message is not
            // used.
            page = 1;
            mVm.getList(user_id, state, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
