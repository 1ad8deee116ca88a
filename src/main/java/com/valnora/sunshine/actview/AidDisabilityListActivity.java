/*
 * Shows a banner slider of ads above a paged list of articles, with pull-to-refresh and load-more
 * at the bottom. The ad request fills the banner once, inside a RelativeLayout added as the
 * adapter's header. The list requests share the page counter with loadListData, which uses it to
 * decide whether a reply replaces or extends the rows. Tapping an article opens
 * NewsDetailsActivity with its id and category.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.HomePageNewsListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IAidDisabilityListView;
import com.valnora.sunshine.viewmodel.AidDisabilityListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.List;

/**
 * 依爱无障碍：广告轮播和分页的文章，点文章看详情
 */
public class AidDisabilityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IAidDisabilityListView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout rl_banner;
    HomePageNewsListAdapter adapter;
    AidDisabilityListVM mVm;
    /**
     * Page number of the last list request. It starts at 1, is raised before each load-more
     * request and is reset to 1 on refresh.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_disabled_list);
        setTitle("依爱无障碍");
        try {
            // Both requests use mVm, so they depend on initData having run first. The ad call
            // fills the banner, and the list call loads page 1.
            mVm.getAdListData(user_id);
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // An empty container made in code so it can be the list header before the ads arrive.
        // loadAdListData later places the slider inside it.
        rl_banner = new RelativeLayout(mContext);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new AidDisabilityListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HomePageNewsListAdapter(R.layout.item_homepage_news_list);
        adapter.addHeaderView(rl_banner);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to HomePageNewsListBean.ListBean, the type loadListData puts
                // into the adapter.
                HomePageNewsListBean.ListBean bean = (HomePageNewsListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("article_id", String.valueOf(bean.getArticle_id()));
                intent.putExtra("cate", bean.getCate());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // The counter is raised before sending, so loadListData sees a page above 1
                    // and appends.
                    page++;
                    mVm.getList(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        try {
            // Resetting to 1 makes the reply replace the list instead of appending to it.
            page = 1;
            mVm.getList(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAdListData(AidDisabilityListBean data, String msg) {
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        // The height keeps a 150:375 ratio to the screen width using integer arithmetic. For a
        // 1080-pixel-wide screen, 1080 * 150 / 375 = 432 pixels.
        mSliderLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * 150 / 375));
        for (AidDisabilityListBean.ListData banner : data.getList()) {
            DefaultSliderView sliderView = new DefaultSliderView(mContext);
            sliderView.image(banner.getPhoto());
            sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            mSliderLayout.addSlider(sliderView);
        }
        // With automatic cycling off, slides change only when the user swipes.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }

    @Override
    public void loadListData(List<HomePageNewsListBean.ListBean> data, String msg) {
        // Ends the refresh spinner for every reply, whether it came from refresh, the first load
        // or load-more.
        swipeRefreshLayout.setRefreshing(false);
        if (data != null && data.size() > 0) {
            if (page == 1) {
                adapter.setNewData(data);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    adapter.addData(data.get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the old rows. An empty later page keeps them and marks
            // the end, so load-more stops asking.
            if (page == 1) {
                adapter.setNewData(data);
            }
            adapter.loadMoreEnd();
        }
    }
}
