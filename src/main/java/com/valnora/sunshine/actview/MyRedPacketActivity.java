/*
 * Shows the user's profile header with two money totals, and two paged lists: a received list and
 * a sent list, switched by tapping tv_income or tv_pay. Each request goes to MyRedPacketVM, and
 * results come back through the IMyRedPacketView callbacks, which fill the header or the matching
 * adapter. The type field picks the active list, and one page counter serves both lists. Tab
 * switches and pull-to-refresh reset the counter to 1, and reaching a list's end increments it.
 * Each list callback replaces its adapter's data when page is 1 and appends otherwise.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.MyRedPacketInListAdapter;
import com.valnora.sunshine.adapter.MyRedPacketOutListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IMyRedPacketView;
import com.valnora.sunshine.viewmodel.MyRedPacketVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的福利
 */
public class MyRedPacketActivity extends BaseActivity implements View.OnClickListener, IMyRedPacketView, SwipeRefreshLayout.OnRefreshListener {
    CircleImageView iv_header;
    TextView tv_name;
    TextView tv_in_money;
    TextView tv_out_money;
    TextView tv_income;
    View view_income;
    TextView tv_pay;
    View view_pay;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView_in;
    RecyclerView recyclerView_out;
    MyRedPacketInListAdapter inAdapter;
    MyRedPacketOutListAdapter outAdapter;

    MyRedPacketVM mVM;
    /**
     * Selects the active list: "1" for the received list and "2" for the sent list. Any other
     * value makes both changeView and onRefresh do nothing.
     */
    String type = "1";
    /**
     * One-based number of the last requested page, shared by both lists; the load callbacks
     * compare it with 1 to choose between replacing and appending.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_redpacket);
        setTitle("我的福利");

        // mVM is assigned only in initData, so initData must already have run when this line is
        // reached; a failed request is only logged.
        try {
            mVM.getUserInfoData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

        // With the default type "1", this styles the received tab and requests its first page.
        changeView();
    }

    @Override
    protected void initView() {
        super.initView();
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_in_money = findViewById(R.id.tv_in_money);
        tv_out_money = findViewById(R.id.tv_out_money);
        tv_income = findViewById(R.id.tv_income);
        tv_income.setOnClickListener(this);
        view_income = findViewById(R.id.view_income);
        tv_pay = findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        view_pay = findViewById(R.id.view_pay);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView_in = findViewById(R.id.recyclerView_in);
        recyclerView_out = findViewById(R.id.recyclerView_out);
    }


    @Override
    protected void initData() {
        super.initData();
        mVM = new MyRedPacketVM(mContext, this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        recyclerView_in.setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        recyclerView_out.setLayoutManager(layoutManager2);

        inAdapter = new MyRedPacketInListAdapter(R.layout.item_my_redpacket_in_list);
        inAdapter.setLoadMoreView(new CustomLoadMoreView());  // 加载更多条目，自定义的效果
        inAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data, so position indexes the rows built
                // by earlier setNewData and addData calls.
                MyRedPackInListBean.ListData item = (MyRedPackInListBean.ListData) adapter.getData().get(position);

                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("post_id", item.getPost_id());
                startActivity(intent);
            }
        });
        inAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Advances the shared counter before requesting. Example: after page 1 has
                    // loaded, this asks for "2", and loadInComplete then appends because page is
                    // no longer 1.
                    page++;
                    mVM.getInListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView_in);
        recyclerView_in.setAdapter(inAdapter);

        outAdapter = new MyRedPacketOutListAdapter(R.layout.item_my_redpacket_out_list);
        outAdapter.setLoadMoreView(new CustomLoadMoreView());  // 加载更多条目，自定义的效果
        outAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRedPackOutListBean.ListData item = (MyRedPackOutListBean.ListData) adapter.getData().get(position);

                // 帖子详情
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("post_id", item.getPost_id());
                startActivity(intent);
            }
        });
        outAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // This uses the same counter as the received list; changeView resets it to 1,
                    // so paging starts over after every tab switch.
                    page++;
                    mVM.getOutListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView_out);
        recyclerView_out.setAdapter(outAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Highlights the chosen tab with the app color on its text and underline, grays the other tab,
     * then reloads that list from page 1.
     */
    private void changeView() {
        switch (type) {
            case "1":
                tv_income.setTextColor(getResources().getColor(R.color.color_app));
                view_income.setBackgroundResource(R.color.color_app);
                tv_pay.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_pay.setBackgroundResource(R.color.color_line);

                try {
                    // Resetting before the request makes the load callback replace the adapter
                    // data instead of appending to it.
                    page = 1;
                    mVM.getInListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case "2":
                tv_income.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_income.setBackgroundResource(R.color.color_line);
                tv_pay.setTextColor(getResources().getColor(R.color.color_app));
                view_pay.setBackgroundResource(R.color.color_app);

                try {
                    page = 1;
                    mVM.getOutListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab tap sets type and reloads through changeView, even when that tab is already
        // active.
        switch (v.getId()) {
            case R.id.tv_income: // 我收到的
                type = "1";
                changeView();

                break;
            case R.id.tv_pay: // 我发出的
                type = "2";
                changeView();

                break;
        }
    }

    @Override
    public void onRefresh() {
        switch (type) {
            case "1":
                try {
                    page = 1;
                    mVM.getInListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case "2":
                try {
                    page = 1;
                    mVM.getOutListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void loadUserInfoComplete(MyRedPacketInfoBean infoBean, String messgae) {
        tv_name.setText(infoBean.getInfo().getNickname());
        tv_in_money.setText(infoBean.getInfo().getShou());
        tv_out_money.setText(infoBean.getInfo().getFa());
        // Glide loads the avatar into the circular view with a cross-fade and shows icon_error_img
        // if loading fails.
        Glide.with(mContext).load(infoBean.getInfo().getFace()).crossFade().error(R.drawable.icon_error_img).into(iv_header);
    }

    // 收入列表
    @Override
    public void loadInComplete(MyRedPackInListBean inListBean, String messgae) {

        // The list whose response arrived last decides which RecyclerView is shown.
        recyclerView_in.setVisibility(View.VISIBLE);
        recyclerView_out.setVisibility(View.GONE);
        // A null list ends paging: loadMoreEnd stops further load-more requests for this adapter.
        // An empty but non-null list still takes this branch and calls loadMoreComplete.
        if (inListBean.getList() != null) {
            if (1 == page) {  // 首次加载数据和刷新
                inAdapter.setNewData(inListBean.getList());
            } else {  // 加载更多
                // Rows are appended one at a time. Example: page 2 with 10 items adds 10 rows
                // after the existing ones.
                for (int i = 0; i < inListBean.getList().size(); i++) {
                    inAdapter.addData(inListBean.getList().get(i));
                }
            }
            inAdapter.loadMoreComplete();  // 显示未完毕
            // The spinner is cleared on both branches, so a refresh always ends once a response
            // arrives.
            swipeRefreshLayout.setRefreshing(false);  // 取消刷新
        } else {
            inAdapter.loadMoreEnd();
            swipeRefreshLayout.setRefreshing(false);  // 取消刷新
        }
    }

    // 支出列表
    @Override
    public void loadOutComplete(MyRedPackOutListBean outListBean, String messgae) {

        // Works like loadInComplete for the sent list: it hides the received list and applies the
        // same replace, append and end rules to outAdapter.
        recyclerView_in.setVisibility(View.GONE);
        recyclerView_out.setVisibility(View.VISIBLE);
        if (outListBean.getList() != null) {
            if (1 == page) {  // 首次加载数据和刷新
                outAdapter.setNewData(outListBean.getList());
            } else {  // 加载更多
                for (int i = 0; i < outListBean.getList().size(); i++) {
                    outAdapter.addData(outListBean.getList().get(i));
                }
            }
            outAdapter.loadMoreComplete();  // 显示未完毕
            swipeRefreshLayout.setRefreshing(false);  // 取消刷新
        } else {
            outAdapter.loadMoreEnd();
            swipeRefreshLayout.setRefreshing(false);  // 取消刷新
        }
    }
}
