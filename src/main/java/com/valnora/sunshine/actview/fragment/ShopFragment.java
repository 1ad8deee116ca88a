/*
 * Shows a shop page: a two-column RecyclerView grid of goods under a header that holds a banner
 * slider and four category tiles. ShopVM loads the tile data through getAdList and pages of goods
 * through getList, and answers through the IShopListView callbacks. Each goods response also
 * carries the banner list, and the banner is rebuilt whenever page 1 arrives. The page field, set
 * before each request, decides in loadListData whether goods replace the list or are appended. A
 * tile tap opens ShopCateListActivity for its category, and a goods tap opens
 * PreferredGoodsDetailsActivity.
 */
package com.valnora.sunshine.actview.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.PreferredGoodsDetailsActivity;
import com.valnora.sunshine.actview.ShopCateListActivity;
import com.valnora.sunshine.adapter.PreferredStoreListAdapter;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.ShopAdListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IShopListView;
import com.valnora.sunshine.viewmodel.ShopVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.List;

public class ShopFragment extends LazyLoadFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IShopListView {

    RecyclerView recyclerView;
    TextView tv_nodata;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout rl_banner;
    /**
     * Starts at 1, is reset to 1 by pull-to-refresh, and rises by one for each load-more.
     */
    int page = 1; //当前加载页
    ShopVM mVm;
    PreferredStoreListAdapter adapter;

    /**
     * The four category tiles; tile n shows entry n-1 of shopAdListBean's list.
     */
    TextView tv_shop_1,tv_shop_2,tv_shop_3,tv_shop_4;
    ImageView iv_shop_1,iv_shop_2,iv_shop_3,iv_shop_4;
    LinearLayout ll_shop_1,ll_shop_2,ll_shop_3,ll_shop_4;
    /**
     * Set only when the tile response has exactly four entries, so onClick can read indexes 0 to
     * 3; while it is null, tile taps do nothing.
     */
    ShopAdListBean shopAdListBean;
    /** The banner now in rl_banner; its auto-cycle is stopped when it is replaced or destroyed. */
    SliderLayout mSliderLayout;


    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.recyclerView);
        tv_nodata = mView.findViewById(R.id.tv_nodata);
        // The banner and tile views live in the adapter header, not in mView, so they are looked
        // up in initData after the header is inflated.
        swipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initData() throws NullPointerException {
        context = getActivity();
        mVm = new ShopVM(context,this);
        // A vertical grid with two columns; GridLayoutManager extends LinearLayoutManager, which
        // is why the variable has that type.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PreferredStoreListAdapter(R.layout.item_preferred_store_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so loadListData sees page > 1 and appends the new
                // goods.
                page = page+1;
                try {
                    mVm.getList(user_id,"",String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        },recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Only the details button acts; the delete and share callbacks are empty.
        adapter.setOnItemButtonClick(new PreferredStoreListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDel(PreferredStoreBean.ListData item, View view) {

            }

            @Override
            public void onButtonClickDes(PreferredStoreBean.ListData item, View view) {
                Intent intent = new Intent(context, PreferredGoodsDetailsActivity.class);
                // Passes the goods id and a fromShop flag to the details screen.
                intent.putExtra("goods_id",item.getGoods_id());
                intent.putExtra("fromShop",true);
                startActivity(intent);
            }

            @Override
            public void onButtonClickShare(PreferredStoreBean.ListData item, View view) {

            }
        });

        //header
        View viewBase = View.inflate(context,R.layout.layout_fragment_shop_header,null);
        adapter.addHeaderView(viewBase);
        rl_banner = viewBase.findViewById(R.id.rl_banner);
        tv_shop_1 = viewBase.findViewById(R.id.tv_shop_1);
        tv_shop_2 = viewBase.findViewById(R.id.tv_shop_2);
        tv_shop_3 = viewBase.findViewById(R.id.tv_shop_3);
        tv_shop_4 = viewBase.findViewById(R.id.tv_shop_4);
        iv_shop_1 = viewBase.findViewById(R.id.iv_shop_1);
        iv_shop_2 = viewBase.findViewById(R.id.iv_shop_2);
        iv_shop_3 = viewBase.findViewById(R.id.iv_shop_3);
        iv_shop_4 = viewBase.findViewById(R.id.iv_shop_4);
        ll_shop_1 = viewBase.findViewById(R.id.ll_shop_1);
        ll_shop_2 = viewBase.findViewById(R.id.ll_shop_2);
        ll_shop_3 = viewBase.findViewById(R.id.ll_shop_3);
        ll_shop_4 = viewBase.findViewById(R.id.ll_shop_4);
        // All four tiles go through onClick, which tells them apart by view id.
        ll_shop_1.setOnClickListener(this);
        ll_shop_2.setOnClickListener(this);
        ll_shop_3.setOnClickListener(this);
        ll_shop_4.setOnClickListener(this);


    }

    @Override
    public void onDestroy() {
        // Stops the auto-cycle of the current banner; mSliderLayout is still null if no page 1
        // result ever arrived.
        super.onDestroy();
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
    }

    @Override
    public void fetchData() {
        // Both requests share one try block, so if getAdList throws, getList is not called.
        try {
            mVm.getAdList(user_id);
            mVm.getList(user_id,"",String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_shop_1:
                // Until a four-entry tile response has arrived, the tap is ignored.
                if(shopAdListBean != null){
                    Intent intent1 = new Intent(context, ShopCateListActivity.class);
                    // The first tile opens the category at index 0; the other cases use indexes 1,
                    // 2 and 3 the same way.
                    intent1.putExtra("cate_id",shopAdListBean.getList().get(0).getId());
                    intent1.putExtra("cate_name",shopAdListBean.getList().get(0).getName());
                    startActivity(intent1);
                }
                break;
            case R.id.ll_shop_2:
                if(shopAdListBean != null){
                    Intent intent2 = new Intent(context, ShopCateListActivity.class);
                    intent2.putExtra("cate_id",shopAdListBean.getList().get(1).getId());
                    intent2.putExtra("cate_name",shopAdListBean.getList().get(1).getName());
                    startActivity(intent2);
                }
                break;
            case R.id.ll_shop_3:
                if(shopAdListBean != null){
                    Intent intent3 = new Intent(context, ShopCateListActivity.class);
                    intent3.putExtra("cate_id",shopAdListBean.getList().get(2).getId());
                    intent3.putExtra("cate_name",shopAdListBean.getList().get(2).getName());
                    startActivity(intent3);
                }
                break;
            case R.id.ll_shop_4:
                if(shopAdListBean != null){
                    Intent intent4 = new Intent(context, ShopCateListActivity.class);
                    intent4.putExtra("cate_id",shopAdListBean.getList().get(3).getId());
                    intent4.putExtra("cate_name",shopAdListBean.getList().get(3).getName());
                    startActivity(intent4);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads only the goods from page 1; that result also rebuilds the banner, but
        // the tiles are not requested again.
        page = 1;
        try {
            mVm.getList(user_id,"",String.valueOf(page));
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
    public void loadAdListData(ShopAdListBean data, String messgae) {
        // Only a list of exactly four entries is used; with 3 or 5 entries the tiles and
        // shopAdListBean keep their earlier values.
        if(data.getList() != null && data.getList().size() == 4){
            shopAdListBean = data;
            // Glide loads each entry's photo into its tile image, and the entry's name goes into
            // the tile text.
            Glide.with(context).load(data.getList().get(0).getPhoto()).into(iv_shop_1);
            tv_shop_1.setText(data.getList().get(0).getName());
            Glide.with(context).load(data.getList().get(1).getPhoto()).into(iv_shop_2);
            tv_shop_2.setText(data.getList().get(1).getName());
            Glide.with(context).load(data.getList().get(2).getPhoto()).into(iv_shop_3);
            tv_shop_3.setText(data.getList().get(2).getName());
            Glide.with(context).load(data.getList().get(3).getPhoto()).into(iv_shop_4);
            tv_shop_4.setText(data.getList().get(3).getName());
        }
    }

    @Override
    public void loadListData(PreferredStoreBean data, String messgae) {
        // Stops the refresh spinner for every result, empty or not.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setShop(true);
        // The banner is rebuilt only for page 1, so a load-more keeps the slider already shown.
        if(page == 1){
            initSlider(data.getAd_list());
        }
        if (data.getList() != null && data.getList().size() > 0) {
            if(page == 1){
                // A first-page result replaces the list and hides the no-data text.
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                // A later page is added item by item after the existing goods.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            // Tells the adapter this load finished, so scrolling to the end can trigger the next
            // page.
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the no-data text; an empty later page
            // leaves the goods already shown.
            if(page == 1){
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Marks the end of the data, so no further load-more requests are made.
            adapter.loadMoreEnd();
        }
    }

    /**
     * Builds a new SliderLayout from the banner list and puts it in rl_banner in place of the
     * earlier one. A null list still adds an empty slider with the same settings.
     */
    private void initSlider(final List<PreferredStoreBean.AdListData> mBanner) {
        // The banner height follows the screen width in a 150:375 ratio, using integer division;
        // e.g. a width of 1080 gives 1080*150/375 = 432 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width1 = dm.widthPixels;
        RelativeLayout.LayoutParams params =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width1*150/375);
        // The old slider is about to be removed from rl_banner, so its auto-cycle is stopped
        // first.
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
        // A new SliderLayout is created on every call instead of clearing the old one.
        mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        if (mBanner != null) {
            // One DefaultSliderView per banner entry, showing its photo with center crop.
            for (final PreferredStoreBean.AdListData banner : mBanner) {
                //初始化轮播图
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                //set a slider image
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
                // Slide clicks are given a listener that does nothing.
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {

                    }
                });
            }
        }

        // Indicator, animation, transformer and a 3000 ms duration are set whether or not any
        // slides were added.
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Removing all views first leaves only the newly built slider in rl_banner.
        rl_banner.removeAllViews();
        rl_banner.addView(mSliderLayout);
    }
}
