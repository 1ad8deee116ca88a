/*
 * Shows a paged list of posts in a RecyclerView, filled by QuanziListVM, which answers through the
 * IQuanziListView callbacks this fragment implements. Page 1 is requested from pull-to-refresh, a
 * like response and an app broadcast, and fetchData asks for whatever page is current. Scrolling
 * to the end raises page by one and asks for the next page. The shared page field must hold the
 * requested page when loadListData runs, because it decides there whether results replace the list
 * or are appended.
 */
package com.valnora.sunshine.actview.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.QuanziAddActivity;
import com.valnora.sunshine.adapter.QuanziListAdapter;
import com.valnora.sunshine.bean.QuanziListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IQuanziListView;
import com.valnora.sunshine.viewmodel.QuanziListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

public class QuanziFragment extends LazyLoadFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IQuanziListView{

    RecyclerView recyclerView;
    TextView tv_nodata;
    TextView text_body_right;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts at 1, is reset to 1 for every full reload, and rises by one for each load-more.
     */
    int page = 1; //当前加载页
    QuanziListVM mVm;
    QuanziListAdapter adapter;

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_quanzi;
    }

    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.recyclerView);
        tv_nodata = mView.findViewById(R.id.tv_nodata);
        swipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        text_body_right = mView.findViewById(R.id.text_body_right);
        // Only this header text gets a click listener, and onClick handles it.
        text_body_right.setOnClickListener(this);
    }

    @Override
    protected void initData() throws NullPointerException {
        // context is an inherited field; it is set here first because the view model, the layout
        // manager and the broadcast registration below all use it.
        context = getActivity();
        mVm = new QuanziListVM(context,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuanziListAdapter(R.layout.item_quanzi_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The listener is bound to recyclerView, so the adapter calls it when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so loadListData sees page > 1 and appends; e.g. after
                // the first load page becomes 2 and "2" is sent.
                page = page+1;
                try {
                    mVm.getList(user_id,String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        },recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemButtonClick(new QuanziListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonZanClick(QuanziListBean.ListData data, View view) {
                try {
                    // The like request sends the post's article id; its reply comes back through
                    // loadZanData, which reloads page 1.
                    mVm.getZan(user_id,data.getArticle_id());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });

        // The receiver is registered under this action string and removed in onDestroy by the same
        // string, so the two must change together.
        BroadcastManager.getInstance(context)
                .addAction("com.valnora.sunshine.updata.QUANZI", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Back to page 1 so the fresh result replaces the whole list rather than
                        // being appended.
                        page = 1;
                        try {
                            mVm.getList(user_id,String.valueOf(page));
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // Unregisters the broadcast receiver before the fragment is torn down.
        BroadcastManager.getInstance(context).destroy("com.valnora.sunshine.updata.QUANZI");
        super.onDestroy();
    }

    @Override
    public void fetchData() {
        try {
            // Uses page as it stands, without resetting it; on the first call that is 1.
            mVm.getList(user_id,String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_body_right:
                startActivity(new Intent(context, QuanziAddActivity.class));
                break;

        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always restarts from page 1.
        page = 1;
        try {
            mVm.getList(user_id,String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * These load and failure callbacks do nothing, so the refresh spinner is only stopped in
     * loadListData.
     */
    @Override
    public void loadStart(int loadType) {

    }

    @Override
    public void loadComplete(String messgae) {

    }

    @Override
    public void loadFailure(String messgae) {

    }

    @Override
    public void loadFailureDialog(String messgae) {

    }

    @Override
    public void loadZanData(String messgae) {
        // After a like, page 1 is reloaded, so the list is replaced with the server's current
        // data.
        page = 1;
        try {
            mVm.getList(user_id,String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(QuanziListBean data, String messgae) {
        // Stops the refresh spinner for every result, empty or not.
        swipeRefreshLayout.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            // A first-page result replaces the list and hides the no-data text.
            if(page == 1){
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                // A later page is added item by item after the existing rows.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            // Tells the adapter this load finished, so scrolling to the end can trigger the next
            // page.
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the no-data text; an empty later page,
            // e.g. page 3, leaves the rows already shown.
            if(page == 1){
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Marks the end of the data, so no further load-more requests are made.
            adapter.loadMoreEnd();
        }
    }
}
