/*
 * Shows a goods mall screen with an ad banner slider above a two-column grid of goods. The grid
 * can be sorted, filtered by a price range, refreshed by swiping and paged by scrolling. Every
 * list request goes through mVm.getHomePageGoodsListData with the shared fields page, order, da
 * and xiao, so each sort tab, the price dialog and the swipe refresh set those fields first and
 * then ask again. Results come back through the IOptShopView callbacks: loadAdListData builds the
 * slider, and loadSuccessGoodsListComplete replaces or appends grid rows depending on page.
 */
package com.valnora.sunshine.actview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.HomePageGoodsListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptAdListBean;
import com.valnora.sunshine.bean.OptListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IOptShopView;
import com.valnora.sunshine.viewmodel.OptShopVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogOpt;

import java.util.List;

/**
 * Serves as its own click listener, refresh listener and view callback, so mVm reports its results
 * straight back to this instance.
 */
public class OptShopActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IOptShopView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView1;
    HomePageGoodsListAdapter adapter1;

    RelativeLayout rl_banner;//轮播
    TextView tv_search;//搜索
    TextView tv_body1, tv_body2, tv_body3, tv_body4;//筛选
    ImageView iv_body3;
    Button btn_body_left;//返回
    LinearLayout ll_body3;

    DialogOpt dialogOpt;

    OptShopVM mVm;
    /**
     * Page of the goods list last requested; starts at 1, is raised before each load-more request
     * and set back to 1 by every reload.
     */
    int page = 1;
    /**
     * Sort mode sent with each request: 1 and 2 from the first two tabs, 3 or 4 from the third
     * tab's toggle; the filter tab leaves it unchanged.
     */
    int order = 1;
    /**
     * Price bounds from the dialog (da takes priceGao, xiao takes priceDi); both are null until
     * the dialog is first confirmed and empty after a reset.
     */
    String da;
    String xiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt_shop);
        setTitle("优选商城");
        setHeadVisibility(View.GONE);

        // Both requests use mVm, which only initData assigns, so initData must already have run
        // here; an HttpException is only printed and nothing is retried.
        try{
            mVm.getAdListData(user_id);
            mVm.getHomePageGoodsListData(user_id,String.valueOf(page),String.valueOf(order),da,xiao);
        }catch (HttpException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView1 = findViewById(R.id.recyclerView);
        rl_banner = findViewById(R.id.rl_banner);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_body1 = findViewById(R.id.tv_body1);
        tv_body1.setOnClickListener(this);
        tv_body2 = findViewById(R.id.tv_body2);
        tv_body2.setOnClickListener(this);
        tv_body3 = findViewById(R.id.tv_body3);
        iv_body3 = findViewById(R.id.iv_body3);
        ll_body3 = findViewById(R.id.ll_body3);
        ll_body3.setOnClickListener(this);
        tv_body4 = findViewById(R.id.tv_body4);
        tv_body4.setOnClickListener(this);

        btn_body_left = findViewById(R.id.btn_body_left);
        btn_body_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new OptShopVM(mContext, this);

        // The VERTICAL constant comes from LinearLayoutManager, which GridLayoutManager extends; 2
        // gives two columns.
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext,2, LinearLayoutManager.VERTICAL,false));
        adapter1 = new HomePageGoodsListAdapter(R.layout.item_homepage_goods_list);
        adapter1.setLoadMoreView(new CustomLoadMoreView());
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only HomePageGoodsListBean rows, as
                // loadSuccessGoodsListComplete supplies.
                HomePageGoodsListBean item = (HomePageGoodsListBean) adapter.getData().get(position);

                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", String.valueOf(item.getGoods_id()));
                // The goods id is sent as a string, and shop_type is always "0" from this screen.
                intent.putExtra("shop_type", "0");
                startActivity(intent);
            }
        });
        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try{
                    // page is raised before the request so that the callback sees page > 1 and
                    // appends rather than replaces.
                    page++;
                    mVm.getHomePageGoodsListData(user_id,String.valueOf(page),String.valueOf(order),da,xiao);
                }catch (HttpException e){
                    e.printStackTrace();
                }
            }
        }, recyclerView1);
        recyclerView1.setAdapter(adapter1);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Reloads from page 1 with the current order, da and xiao, so the callback replaces the rows
     * instead of appending.
     */
    private void upListData(){
        try{
            page = 1;
            mVm.getHomePageGoodsListData(user_id,String.valueOf(page),String.valueOf(order),da,xiao);
        }catch (HttpException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_body_left://返回
                finish();
                break;
            case R.id.tv_search://搜索
                startActivity(new Intent(mContext, OptShopSearchHistoryActivity.class));
                break;
            case R.id.tv_body1:
                tv_body1.setTextColor(getResources().getColor(R.color.color_green));
                tv_body2.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body3.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body4.setTextColor(getResources().getColor(R.color.color_gray_333));
                order = 1;
                upListData();
                break;
            case R.id.tv_body2:
                tv_body1.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body2.setTextColor(getResources().getColor(R.color.color_green));
                tv_body3.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body4.setTextColor(getResources().getColor(R.color.color_gray_333));
                order = 2;
                upListData();
                break;
            case R.id.ll_body3://order 在 3、4 之间切换
                tv_body1.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body2.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body3.setTextColor(getResources().getColor(R.color.color_green));
                tv_body4.setTextColor(getResources().getColor(R.color.color_gray_333));
                // Toggle example: from order 1 a click gives 3 (down arrow), the next click gives
                // 4 (up arrow), and the one after that gives 3 again.
                if(order != 3){
                    iv_body3.setImageResource(R.drawable.arrow_down_black1);
                    order = 3;
                }else{
                    iv_body3.setImageResource(R.drawable.arrow_up_black1);
                    order = 4;
                }
                upListData();
                break;
            case R.id.tv_body4://筛选
                tv_body1.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body2.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body3.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body4.setTextColor(getResources().getColor(R.color.color_green));
                // The dialog and its listener are created only on the first tap; later taps reuse
                // the same instance and just show it if hidden.
                if(dialogOpt == null){
                    dialogOpt = new DialogOpt(mContext);
                    dialogOpt.show();
                    dialogOpt.setOnItemButtonClick(new DialogOpt.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view, String priceDi, String priceGao) {
                            dialogOpt.dismiss();
                            // The high price goes into da and the low into xiao, which is the
                            // order the request takes them in.
                            da = priceGao;
                            xiao = priceDi;
                            upListData();
                        }

                        @Override
                        public void onButtonClickReset(View view) {
                            dialogOpt.dismiss();
                            da = "";
                            xiao = "";
                            upListData();
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            // Cancel only closes the dialog; da, xiao and the list stay as they
                            // were.
                            dialogOpt.dismiss();
                        }
                    });
                }else{
                    if(!dialogOpt.isShowing())
                        dialogOpt.show();
                }
                break;
        }
    }

    /**
     * This screen does not use this callback; it fills only from the ad and goods callbacks.
     */
    @Override
    public void loadListData(OptListBean data, String message) {

    }

    @Override
    public void loadAdListData(List<OptAdListBean> data, String message) {
        initSlider(data);
    }

    @Override
    public void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> data, String messgae) {
        // The spinner is stopped for every result, whether it came from a swipe, a tab or a
        // load-more.
        swipeRefreshLayout.setRefreshing(false);

        if(data != null && data.size() > 0){
            // Page 1 replaces all rows; later pages append each item to the end of the current
            // list.
            if(page == 1){
                adapter1.setNewData(data);
            }else{
                for(int i = 0; i < data.size(); i++){
                    adapter1.addData(data.get(i));
                }
            }
            adapter1.loadMoreComplete();
        }else{
            // With a null or empty result on page 1, the old rows are still replaced, clearing the
            // grid; on any page, loadMoreEnd tells the adapter that there is no more data.
            if(page == 1)
                adapter1.setNewData(data);
            adapter1.loadMoreEnd();
        }
    }


    /**
     * 初始化轮播
     */
    private void initSlider(List<OptAdListBean> mBanner) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The banner height is scaled from the screen width in pixels.
        int width = metric.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, width * 150 / 375);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null list still yields an empty slider that is added to the banner.
        if (mBanner != null) {
            for (OptAdListBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // A 3000 interval is set, but auto-cycling is then stopped, so slides change only when
        // swiped.
        mSliderLayout.stopAutoCycle();
        // Each call adds a newly built slider to rl_banner.
        rl_banner.addView(mSliderLayout);
    }

    @Override
    public void onRefresh() {
        // Same reload as upListData; the spinner shown by the swipe is turned off in
        // loadSuccessGoodsListComplete.
        try{
            page = 1;
            mVm.getHomePageGoodsListData(user_id,String.valueOf(page),String.valueOf(order),da,xiao);
        }catch (HttpException e){
            e.printStackTrace();
        }
    }

}
