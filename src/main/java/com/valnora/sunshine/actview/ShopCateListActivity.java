/*
 * Shows a two-column, paged grid of stores for the category passed in the launching intent, with a
 * banner slider as the grid's header. initView binds the views, initData reads the category extras
 * and wires up the view model, adapter and listeners, and onCreate adds the header and requests
 * page 1. Pull-to-refresh resets the page to 1 and reaching the end of the grid increments it.
 * Each reply comes back through loadListData, which rebuilds the banner and replaces the list on
 * page 1 and appends the items on any later page.
 */
package com.valnora.sunshine.actview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.PreferredStoreListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.ShopAdListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IShopListView;
import com.valnora.sunshine.viewmodel.ShopVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.List;

public class ShopCateListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IShopListView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tv_nodata;
    PreferredStoreListAdapter adapter;

    /**
     * Page number sent with each request; 1 tells loadListData to do a full reload rather than an
     * append.
     */
    int page = 1;

    ShopVM mVm;

    String cate_id, cate_name;
    RelativeLayout rl_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cate_list);
        // cate_name is read from the intent in initData, so this needs initData to have run by
        // now; a missing extra leaves the title null.
        setTitle(cate_name);

        // The banner container is added as the header only here; initSlider later swaps only its
        // child, so the header is never added twice.
        adapter.addHeaderView(rl_banner);

        try {
            // Requests page 1; the result arrives in loadListData and an HttpException is only
            // logged.
            mVm.getList(user_id, cate_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tv_nodata = findViewById(R.id.tv_nodata);
        // Built in code rather than found in the layout because it exists only as the grid header.
        rl_banner = new RelativeLayout(mContext);
    }

    @Override
    protected void initData() {
        super.initData();
        cate_id = getIntent().getStringExtra("cate_id");
        cate_name = getIntent().getStringExtra("cate_name");
        mVm = new ShopVM(mContext, this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        adapter = new PreferredStoreListAdapter(R.layout.item_preferred_store_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the grid scrolls to its end; page is advanced before the
        // request so loadListData appends instead of reloading.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                try {
                    mVm.getList(user_id, cate_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemButtonClick(new PreferredStoreListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickShare(PreferredStoreBean.ListData data, View view) {

            }

            @Override
            public void onButtonClickDel(PreferredStoreBean.ListData data, View view) {

            }

            @Override
            public void onButtonClickDes(PreferredStoreBean.ListData data, View view) {
                // Opens the tapped store's goods details by goods_id, with fromShop set to true.
                Intent intent = new Intent(mContext, PreferredGoodsDetailsActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("fromShop", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadListData replace the list and rebuild the banner instead of
        // appending.
        page = 1;
        try {
            mVm.getList(user_id, cate_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAdListData(ShopAdListBean data, String message) {

    }

    @Override
    public void loadListData(PreferredStoreBean data, String message) {
        // Stops the pull-to-refresh spinner for both refresh and load-more replies.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setShop(true);
        // The banner is rebuilt only for page 1; later pages leave the slider as it is.
        if (page == 1) {
            initSlider(data.getAd_list());
        }
        // A null or empty page ends paging. On page 1 it also clears the grid and shows the
        // no-data text; on a later page it only tells the adapter that nothing more will load.
        if (data.getList() == null || data.getList().size() <= 0) {//没有更多
            if (page == 1) {
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter.loadMoreEnd();
        } else {//有数据
            if (page == 1) {
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // Later pages are appended item by item after what is already shown.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            // Lets the adapter fire onLoadMoreRequested again once the user reaches the new end.
            adapter.loadMoreComplete();
        }
    }

    private void initSlider(List<PreferredStoreBean.AdListData> mBanner) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // The height keeps a 150:375 ratio to the screen width using integer math, e.g. a 1080 px
        // width gives 1080 * 150 / 375 = 432 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 150 / 375);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null ad list still yields an empty slider, so the header container is replaced either
        // way.
        if(mBanner!=null){
            for (PreferredStoreBean.AdListData banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {

                    }
                });
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // The slide interval is set to 3000 ms, but auto-cycling is stopped on the next line, so
        // slides move only when swiped.
        mSliderLayout.setDuration(3000);
        mSliderLayout.stopAutoCycle();

        // Clears the previous slider first, so each page-1 load replaces the banner instead of
        // stacking another one.
        rl_banner.removeAllViews();
        rl_banner.addView(mSliderLayout);
    }

}
