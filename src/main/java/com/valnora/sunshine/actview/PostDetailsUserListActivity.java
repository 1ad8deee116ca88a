/*
 * Shows who has claimed a post's reward: a header built from the post info passed in the "data"
 * intent extra, above a paged, pull-to-refresh list fetched through PostDetailsUserListVM.
 * initData reads the extras and creates the view model, so it must run before onCreate requests
 * page 1. The page field links the load-more listener, onRefresh and loadDetailsComplete: page 1
 * replaces the rows, and higher pages append.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.PostDetailsUserListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsUserListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IPostDetailsUserListView;
import com.valnora.sunshine.viewmodel.PostDetailsUserListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import de.hdodenhof.circleimageview.CircleImageView;

//帖子详情领取列表
public class PostDetailsUserListActivity extends BaseActivity implements View.OnClickListener, IPostDetailsUserListView, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    PostDetailsUserListAdapter adapter;
    //头像
    CircleImageView iv_header;
    //名字
    TextView tv_name;
    //领取状态数字
    TextView tv_money;
    //领取状态红包完成过期
    TextView tv_red_over;
    //领取状态
    LinearLayout ll_money;
    //已领取份数
    TextView tv_msg_num;
    //数据获取对象
    PostDetailsUserListVM mVM;
    /**
     * 1-based page; onRefresh resets it to 1.
     */
    int page = 1;
    String post_id;
    /**
     * Post info sent by PostDetailsActivity as a Serializable extra; initData uses it without a
     * null check, so the activity must be started with it.
     */
    PostDetailsBean.InfoData data;

    /**
     * 生命周期逻辑
     * 1、描述：加载数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details_user_list);
        setTitle("领取列表");
        //获取帖子领取列表
        try {
            // Uses mVM and post_id, set only in initData; a request failure is only printed.
            mVM.getPostDetailsUserListData(user_id, post_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }

    }

    /**
     * UI
     * 2、描述：特殊组件
     */
    @Override
    protected void initView() {
        super.initView();
        //头布局初始化
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_money = findViewById(R.id.tv_money);
        tv_red_over = findViewById(R.id.tv_red_over);
        ll_money = findViewById(R.id.ll_money);
        tv_msg_num = findViewById(R.id.tv_msg_num);
    }

    /**
     * 3、描述：绑定数据
     */
    @Override
    protected void initData() {
        super.initData();
        data = (PostDetailsBean.InfoData) getIntent().getSerializableExtra("data");
        post_id = getIntent().getStringExtra("post_id");
        mVM = new PostDetailsUserListVM(mContext, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostDetailsUserListAdapter(R.layout.item_post_details_user_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Row taps are registered but do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // E.g. page 1 requests "2", and loadDetailsComplete appends the result.
                    page++;
                    mVM.getPostDetailsUserListData(user_id, post_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // A pull-down calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        //加载头像
        Glide.with(mContext)
                .load(data.getFace())
                .crossFade()
                .error(R.drawable.icon_error_img)
                .into(iv_header);
        // Header reads "<nickname>的红包"; the status handling is the same as in PostDetailsActivity:
        // "1" shows the amount, "2" neither label, "3" the over label, and other values leave both
        // unchanged.
        tv_name.setText(data.getNickname() + "的红包");
        if ("1".equals(data.getStatus())) {//未过期
            ll_money.setVisibility(View.VISIBLE);
            tv_red_over.setVisibility(View.GONE);
            tv_money.setText(data.getMoney());
        } else if ("2".equals(data.getStatus())) {//领取完毕
            ll_money.setVisibility(View.GONE);
            tv_red_over.setVisibility(View.GONE);

        } else if ("3".equals(data.getStatus())) {//过期
            ll_money.setVisibility(View.GONE);
            tv_red_over.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the id but acts on no view.
        v.getId();
    }

    /**
     * MVVM：视图和数据实现方法
     */
    //获取帖子领取列表完成
    @Override
    public void loadDetailsComplete(PostDetailsUserListBean data, String messgae) {
        // Updated on every page, e.g. a count of 3 gives "已领取3份".
        tv_msg_num.setText("已领取" + data.getInfo().getCount() + "份");
        // Only a null list ends paging; both branches stop the refresh spinner.
        if (data.getList() != null) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreEnd();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //刷新数据
    @Override
    public void onRefresh() {
        try {
            // Back to page 1 so the result replaces the rows instead of appending.
            page = 1;
            mVM.getPostDetailsUserListData(user_id, post_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
