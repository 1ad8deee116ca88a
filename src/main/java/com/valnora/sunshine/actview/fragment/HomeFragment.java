/*
 * Home screen fragment that shows an article list, a video list, a banner slider and one ad image,
 * and turns taps into screen changes or broadcasts. initView looks up the views and registers this
 * fragment as their click listener. initData then builds the HomeVM and both list adapters.
 * fetchData and onRefresh ask HomeVM for the home data, and HomeVM answers through the IHomeView
 * callbacks, of which only loadListData changes the screen. loadListData stores the result in
 * homeListBean, which onClick later reads to route taps on the ad image.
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
import com.valnora.sunshine.actview.ApplicantEntityMsgListActivity;
import com.valnora.sunshine.actview.CaringPeopleListActivity;
import com.valnora.sunshine.actview.EnterprisesListActivity;
import com.valnora.sunshine.actview.HomeNewsListActivity;
import com.valnora.sunshine.actview.HomeNewsSearchListActivity;
import com.valnora.sunshine.actview.HomeVideoNewsListActivity;
import com.valnora.sunshine.actview.NewsDetailsActivity;
import com.valnora.sunshine.actview.NewsVideoDetailsActivity;
import com.valnora.sunshine.actview.PreferredGoodsDetailsActivity;
import com.valnora.sunshine.adapter.HomePageNewsListAdapter;
import com.valnora.sunshine.adapter.HomePageVideoListAdapter;
import com.valnora.sunshine.bean.HomeListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IHomeView;
import com.valnora.sunshine.viewmodel.HomeVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.zxing.activity.CaptureActivity;

import java.util.List;

public class HomeFragment extends LazyLoadFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IHomeView {
    RelativeLayout rl_banner;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    LinearLayout ll_shop_1;
    LinearLayout ll_shop_2;
    LinearLayout ll_shop_3;
    LinearLayout ll_shop_4;
    LinearLayout ll_shop_5;
    TextView tv_news_more;
    TextView tv_video_more;
    ImageView iv_ad;
    TextView tv_title1;
    TextView tv_title2;
    TextView tv_title3;
    TextView tv_title4;
    TextView tv_title5;
    TextView tv_title6;

    TextView tv_saoma;
    TextView tv_msg;
    TextView tv_search;
    /**
     * Adapter for the article list in recyclerView; its rows open the article detail screen.
     */
    HomePageNewsListAdapter adapter;
    /**
     * Adapter for the video list in recyclerView1; its rows open the video detail screen.
     */
    HomePageVideoListAdapter adapter1;
    /**
     * Created in initData with this fragment as its view, so fetchData and onRefresh can only work
     * after initData has run.
     */
    HomeVM mVm;
    /**
     * Holds the last result passed to loadListData and stays null until the first load; the iv_ad
     * branch of onClick reads it.
     */
    HomeListBean homeListBean;


    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Only finds views and attaches click listeners; the adapters and layout managers are set
     * later in initData, which relies on recyclerView and recyclerView1 being assigned here.
     */
    @Override
    protected void initView(View mView) {
        rl_banner = (RelativeLayout) mView.findViewById(R.id.rl_banner);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        // Turns off nested scrolling for the list, so it does not coordinate its scroll with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView1 = (RecyclerView) mView.findViewById(R.id.recyclerView1);
        recyclerView1.setNestedScrollingEnabled(false);
        ll_shop_1 = (LinearLayout) mView.findViewById(R.id.ll_shop_1);
        ll_shop_1.setOnClickListener(this);
        ll_shop_2 = (LinearLayout) mView.findViewById(R.id.ll_shop_2);
        ll_shop_2.setOnClickListener(this);
        ll_shop_3 = (LinearLayout) mView.findViewById(R.id.ll_shop_3);
        ll_shop_3.setOnClickListener(this);
        ll_shop_4 = (LinearLayout) mView.findViewById(R.id.ll_shop_4);
        ll_shop_4.setOnClickListener(this);
        ll_shop_5 = (LinearLayout) mView.findViewById(R.id.ll_shop_5);
        ll_shop_5.setOnClickListener(this);
        tv_news_more = (TextView) mView.findViewById(R.id.tv_news_more);
        tv_news_more.setOnClickListener(this);
        tv_video_more = (TextView) mView.findViewById(R.id.tv_video_more);
        tv_video_more.setOnClickListener(this);
        iv_ad = (ImageView) mView.findViewById(R.id.iv_ad);
        iv_ad.setOnClickListener(this);
        tv_title1 = (TextView) mView.findViewById(R.id.tv_title1);
        tv_title1.setOnClickListener(this);
        tv_title2 = (TextView) mView.findViewById(R.id.tv_title2);
        tv_title2.setOnClickListener(this);
        tv_title3 = (TextView) mView.findViewById(R.id.tv_title3);
        tv_title3.setOnClickListener(this);
        tv_title4 = (TextView) mView.findViewById(R.id.tv_title4);
        tv_title4.setOnClickListener(this);
        tv_title5 = (TextView) mView.findViewById(R.id.tv_title5);
        tv_title5.setOnClickListener(this);
        tv_title6 = (TextView) mView.findViewById(R.id.tv_title6);
        tv_title6.setOnClickListener(this);


        // tv_saoma, tv_msg and tv_search go through the same onClick as the other views, which
        // dispatches on the view id.
        tv_saoma = (TextView) mView.findViewById(R.id.tv_saoma);
        tv_saoma.setOnClickListener(this);
        tv_msg = (TextView) mView.findViewById(R.id.tv_msg);
        tv_msg.setOnClickListener(this);
        tv_search = (TextView) mView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);


    }

    /**
     * Assigns context from getActivity() before anything uses it; the item listeners, onClick and
     * initSlider all build intents or views from this context.
     */
    @Override
    protected void initData() throws NullPointerException {
        context = getActivity();
        mVm = new HomeVM(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomePageNewsListAdapter(R.layout.item_homepage_news_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The item at the tapped position is cast to HomePageNewsListBean.ListBean, so the adapter
        // data must hold that type; its id is sent as a String extra together with a fixed cate
        // label.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageNewsListBean.ListBean data = (HomePageNewsListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(context,NewsDetailsActivity.class);
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                intent.putExtra("cate", "推荐文章");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        // A vertical grid with a span count of 1 lays the videos out in a single column, like a
        // linear list.
        recyclerView1.setLayoutManager(new GridLayoutManager(context, 1,GridLayoutManager.VERTICAL,false));
        adapter1 = new HomePageVideoListAdapter(R.layout.item_homepage_video_list);
        adapter1.setLoadMoreView(new CustomLoadMoreView());
        // Same routing as the article list, but it opens the video detail screen with the video
        // cate label.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageNewsListBean.ListBean data = (HomePageNewsListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(context,NewsVideoDetailsActivity.class);
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                intent.putExtra("cate", "推荐视频");
                startActivity(intent);
            }
        });
        recyclerView1.setAdapter(adapter1);

    }

    /**
     * Asks HomeVM for the home data of user_id. The result arrives through loadListData, and an
     * HttpException is only printed, so the screen keeps whatever it showed before.
     */
    @Override
    public void fetchData() {
        try {
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the tapped view id. Most branches start an activity, some with a title extra,
     * while ll_shop_5, tv_title3, tv_title4 and tv_title6 only send a broadcast action through
     * BroadcastManager.
     */
    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()) {
            case R.id.iv_ad:
                // Ad taps are routed by app_type: "14" opens article details and "15" opens video
                // details, both keyed by article_id. "2" opens goods details with goods_id and
                // fromShop set to true. Any other value starts nothing. The id always comes from
                // getGoods_id.
                if (homeListBean.getAd() == null) {
                    return;
                }
                if ("14".equals(homeListBean.getAd().getApp_type())) {
                    intent = new Intent(context,NewsDetailsActivity.class);
                    intent.putExtra("article_id", String.valueOf(homeListBean.getAd().getGoods_id()));
                    intent.putExtra("cate", "推荐文章");
                    startActivity(intent);
                }
                if ("15".equals(homeListBean.getAd().getApp_type())) {
                    intent = new Intent(context,NewsVideoDetailsActivity.class);
                    intent.putExtra("article_id", String.valueOf(homeListBean.getAd().getGoods_id()));
                    intent.putExtra("cate", "推荐视频");
                    startActivity(intent);
                }
                if ("2".equals(homeListBean.getAd().getApp_type())) {
                    intent = new Intent(context, PreferredGoodsDetailsActivity.class);
                intent.putExtra("goods_id", String.valueOf(homeListBean.getAd().getGoods_id()));
                intent.putExtra("fromShop", true);
                startActivity(intent);
                }
                break;
            // ll_shop_1, tv_news_more and tv_title1 all open HomeNewsListActivity and differ only
            // in the title extra they pass.
            case R.id.ll_shop_1:
                intent = new Intent(context,HomeNewsListActivity.class);
                intent.putExtra("title", "新闻资讯");
                startActivity(intent);
                break;
            case R.id.ll_shop_2:
                intent = new Intent(context,HomeVideoNewsListActivity.class);
                intent.putExtra("title", "手语课堂");
                startActivity(intent);
                break;
            case R.id.ll_shop_3:
                intent = new Intent(context,EnterprisesListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_shop_4:
                intent = new Intent(context,CaringPeopleListActivity.class);
                startActivity(intent);
                break;
            // ll_shop_5 and tv_title3 send the same action string, so both taps have the same
            // effect.
            case R.id.ll_shop_5:
                BroadcastManager.getInstance(context).sendBroadcast("com.valnora.laifucun.updata.move_shop");
                break;
            case R.id.tv_saoma:
                startActivity(new Intent(context, CaptureActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, HomeNewsSearchListActivity.class));
                break;
            case R.id.tv_msg:
                startActivity(new Intent(context, ApplicantEntityMsgListActivity.class));
                break;
            case R.id.tv_news_more:
                intent = new Intent(context,HomeNewsListActivity.class);
                intent.putExtra("title", "推荐文章");
                startActivity(intent);
                break;
            // tv_video_more, ll_shop_2, tv_title2 and tv_title5 all open HomeVideoNewsListActivity
            // with different title extras.
            case R.id.tv_video_more:
                intent = new Intent(context,HomeVideoNewsListActivity.class);
                intent.putExtra("title", "推荐视频");
                startActivity(intent);
                break;
            case R.id.tv_title1:
                intent = new Intent(context,HomeNewsListActivity.class);
                intent.putExtra("title", "头条");
                startActivity(intent);
                break;
            case R.id.tv_title2:
                intent = new Intent(context,HomeVideoNewsListActivity.class);
                intent.putExtra("title", "视频");
                startActivity(intent);
                break;
            case R.id.tv_title3:
                BroadcastManager.getInstance(context).sendBroadcast("com.valnora.laifucun.updata.move_shop");
                break;
            case R.id.tv_title4:
                BroadcastManager.getInstance(context).sendBroadcast("com.valnora.laifucun.updata.move_quanzi");
                break;
            case R.id.tv_title5:
                intent = new Intent(context,HomeVideoNewsListActivity.class);
                intent.putExtra("title", "课堂");
                startActivity(intent);
                break;
            case R.id.tv_title6:
                BroadcastManager.getInstance(context).sendBroadcast("com.valnora.laifucun.updata.move_cloudstore");
                break;

        }
    }

    /**
     * Swipe-to-refresh repeats the fetchData request, so a refresh also ends in loadListData and
     * rebuilds the lists and the banner.
     */
    @Override
    public void onRefresh() {
        try {
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading-state callbacks from HomeVM have empty bodies here, so neither progress nor failure
     * messages are shown by this fragment.
     */
    @Override
    public void loadStart(int loadType) {

    }

    @Override
    public void loadComplete(String message) {

    }

    @Override
    public void loadFailure(String message) {

    }

    @Override
    public void loadFailureDialog(String message) {

    }

    /**
     * Replaces the data of both adapters, builds the banner from getAd_list and shows iv_ad only
     * when getAd is non-null. When getAd is null, iv_ad keeps its current visibility and the
     * onClick ad branch returns early.
     */
    @Override
    public void loadListData(HomeListBean data, String message) {
        homeListBean = data;
        adapter.setNewData(data.getArticle_list());
        adapter1.setNewData(data.getVideo_list());
        initSlider(data.getAd_list());
        if (homeListBean.getAd() != null) {
            // Loads the ad photo into iv_ad with a cross-fade and only then makes the view
            // visible.
            Glide.with(context).load(data.getAd().getPhoto()).crossFade().into(iv_ad);
            iv_ad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new SliderLayout with one slide per banner item and adds it to rl_banner. Each call
     * adds another SliderLayout, so a refresh adds a slider next to the earlier one.
     */
    private void initSlider(List<HomeListBean.AdListData> mBanner) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;// 宽度（PX）
        // Height keeps a 375:150 ratio to the screen width, using integer division. For example, a
        // width of 1080 px gives 1080 * 150 / 375 = 432 px, and 720 px gives 288 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, width * 150 / 375);
        SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null list adds no slides, but the empty slider is still configured and added below.
        if (mBanner != null) {
            for (final HomeListBean.AdListData banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
                // The listener captures its own final banner, so each slide routes by its own
                // app_type and goods_id, with the same code mapping as the iv_ad branch of
                // onClick.
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        Intent intent;
                        if ("14".equals(banner.getApp_type())) {
                            intent = new Intent(context,NewsDetailsActivity.class);
                            intent.putExtra("article_id", String.valueOf(banner.getGoods_id()));
                            intent.putExtra("cate", "推荐文章");
                            startActivity(intent);
                        }
                        if ("15".equals(banner.getApp_type())) {
                            intent = new Intent(context,NewsVideoDetailsActivity.class);
                            intent.putExtra("article_id", String.valueOf(banner.getGoods_id()));
                            intent.putExtra("cate", "推荐视频");
                            startActivity(intent);
                        }
                        if ("2".equals(banner.getApp_type())) {
                            intent = new Intent(context, PreferredGoodsDetailsActivity.class);
                            intent.putExtra("goods_id", String.valueOf(banner.getGoods_id()));
                            intent.putExtra("fromShop", true);
                            startActivity(intent);

                        }
                    }
                });

            }
        }
        // Indicator, animation and transformer are applied after all slides are added. setDuration
        // sets the auto-cycle interval to 3000 ms between slides.
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);

        // The slider only appears once it is attached to rl_banner, after its layout params and
        // slides are set.
        rl_banner.addView(mSliderLayout);
    }
}
