/*
 * Runs the home screen: a two-column goods grid whose header holds a banner slider, shortcut
 * entries, an activity grid, an image link and a one-line ticker that fades through short texts.
 * Requests go through HomePageVM with user_id, and the results return through the IHomePageView
 * callbacks, which fill the views, store the region in MyGlobal and shared preferences, and may
 * open the guide, new-user coupon and update dialogs. initData depends on the views found in
 * initView, and fetchData sends the first round of requests. Two timers post to a Handler that
 * reloads the ticker data every ten seconds and moves it on every five; onDestroy cancels them and
 * removes both broadcast actions.
 */
package com.valnora.sunshine.actview.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.AidDisabilityListActivity;
import com.valnora.sunshine.actview.BeautifulVillageListActivity;
import com.valnora.sunshine.actview.BuyLimitListActivity;
import com.valnora.sunshine.actview.CarListActivity;
import com.valnora.sunshine.actview.CouponCollectionListActivity;
import com.valnora.sunshine.actview.FudouAreaActivity;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.GroupBuyingGoodsDetailsActivity;
import com.valnora.sunshine.actview.GroupBuyingListActivity;
import com.valnora.sunshine.actview.HelpDisabledListActivity;
import com.valnora.sunshine.actview.HotHeadLinesListActivity;
import com.valnora.sunshine.actview.MyWeb2Activity;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.OptShopActivity;
import com.valnora.sunshine.actview.OptShopClassifyActivity;
import com.valnora.sunshine.actview.OptShopSearchHistoryActivity;
import com.valnora.sunshine.actview.PostDetailsActivity;
import com.valnora.sunshine.actview.RedPacketMapActivity;
import com.valnora.sunshine.adapter.HomePageAdvListAdapter;
import com.valnora.sunshine.adapter.HomePageGoodsListAdapter;
import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.UpdataApkBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.global.MyGlobal;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.jg.database.UserEntry;
import com.valnora.sunshine.jg.utils.SharePreferenceManager;
import com.valnora.sunshine.utils.AppManager;
import com.valnora.sunshine.utils.MyUtils;
import com.valnora.sunshine.utils.NetworkUtil;
import com.valnora.sunshine.utils.SDCardUtils;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IHomePageView;
import com.valnora.sunshine.viewmodel.HomePageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogGuide;
import com.valnora.sunshine.widget.DialogNewUser;
import com.valnora.sunshine.widget.MyDialogTwo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageFragment extends LazyLoadFragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IHomePageView {
    /**
     * Ticker text inside the list header; it is found in initData, so it is null until then, and
     * both the Handler and loadDongListComplete write to it.
     */
    TextView tv_gg_des;
    /**
     * Sent as the "post_id" extra by loadHomePageRedPacketComplete.
     */
    String post_id;
    private TextView tv_address_top;
    private TextView tv_search;
    private TextView tv_classify_top;
    ImageView iv_car;
    RecyclerView recyclerView;
    RecyclerView recyclerView_adv;
    HomePageVM homePageVM;
    HomePageAdvListAdapter advAdapter;
    HomePageGoodsListAdapter adapter;
    /**
     * One-based page of the goods list: load-more adds one before each request, onRefresh sets it
     * back to 1, and loadSuccessGoodsListComplete reads it to choose between replacing the grid
     * and appending to it.
     */
    private int page = 1;
    RelativeLayout rl_banner;
    /**
     * Tab views that setTopBodySelect styles; topBodyPos picks the highlighted one by index.
     */
    private List<View> list_topbody_view = new ArrayList<View>();
    private LinearLayout ll_top_body;
    private int topBodyPos = 0;
    /**
     * Category sent with the news-list request in onRefresh; it stays empty unless some other code
     * sets it.
     */
    private String cate_id = "";
    private ImageView iv_adv;
    private Animation loadAnimation;
    /**
     * Ticker entries from the latest dong-list result, replaced on each reload; null until the
     * first result arrives.
     */
    private List<DongListBean.ListData> list_newUser;
    /**
     * Index of the next ticker entry to show; loadDongListComplete resets it to 0 and each shown
     * entry moves it up by one.
     */
    private int animationPos = 0;
    private TimerTask task;
    private TimerTask taskAnimation;
    /**
     * Both timers belong to this fragment instance and run their tasks on their own background
     * threads, not on the UI thread.
     */
    private final Timer timer = new Timer();
    private final Timer timerAnimation = new Timer();
    /**
     * Village id from the latest home-page result; it is passed to the village list and can be
     * null or empty before that result arrives.
     */
    private String cun_id;

    /**
     * Handles messages the timer tasks send from their background threads, so the reload and the
     * ticker update run on this Handler's looper: what 1 reloads the ticker data and what 2 shows
     * the next entry.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                try {
                    // On HttpException the tick is only logged, and the next tick ten seconds
                    // later tries again.
                    homePageVM.getDongListData(user_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
            // Each tick shows one entry until every entry has been shown. Example: with three
            // entries, the load shows entry 0 and sets the index to 1, the next two ticks show
            // entries 1 and 2, and after that the check fails until a reload sets the index back
            // to 0.
            if ((msg.what == 2) && (list_newUser != null) && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                tv_gg_des.setText(list_newUser.get(animationPos).getShu());
                animationPos++;
                tv_gg_des.startAnimation(loadAnimation);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Left empty because requests go through homePageVM, which initData creates.
     */
    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_homepage;
    }

    /**
     * Finds the top-bar views and makes this fragment their click listener; every later step that
     * touches recyclerView depends on this having run.
     */
    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tv_address_top = (TextView) view.findViewById(R.id.tv_address_top);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_classify_top = (TextView) view.findViewById(R.id.tv_classify_top);
        tv_classify_top.setOnClickListener(this);
        iv_car = (ImageView) view.findViewById(R.id.iv_car);
        iv_car.setOnClickListener(this);
    }

    /**
     * Builds the goods adapter and its header, registers the broadcast listeners, loads the ticker
     * animation and starts both timers, in that order.
     */
    @Override
    protected void initData() throws NullPointerException {
        // homePageVM, the adapters and the dialogs all use this context, so it is set before
        // anything else.
        context = getActivity();
        homePageVM = new HomePageVM(context, this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        adapter = new HomePageGoodsListAdapter(R.layout.item_homepage_goods_list);
        // Uses CustomLoadMoreView as the footer the adapter shows while a further page loads.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageGoodsListBean data = (HomePageGoodsListBean) adapter.getData().get(position);
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The goods id is sent as a string, with shop_type "0"; the banner's type-2 branch
                // in initSlider sends the same two extras.
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_type", "0");
                startActivity(intent);
            }
        });
        // Fires when the grid scrolls to its end; the reply reaches loadSuccessGoodsListComplete,
        // which ends the loading state with loadMoreComplete or loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // The page is raised before the request, so when the reply arrives
                    // loadSuccessGoodsListComplete sees a page above 1 and appends.
                    page = page + 1;
                    homePageVM.getHomePageGoodsListData(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        /**
         * 监听刷新广播
         */
        BroadcastManager.getInstance(context).addAction("com.valnora.laifucun.updata.HOMEPAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        });
        /**
         * 监听刷新广播
         */
        BroadcastManager.getInstance(context).addAction("com.valnora.laifucun.updata.MINE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    homePageVM.getHomePageData(user_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        // The header is added to the goods adapter, so the banner, shortcuts, activity grid and
        // ticker scroll with the goods grid as its first item.
        View viewBase = View.inflate(context, R.layout.layout_homepage_list_header, null);
        adapter.addHeaderView(viewBase);
        rl_banner = (RelativeLayout) viewBase.findViewById(R.id.rl_banner);
        ll_top_body = (LinearLayout) viewBase.findViewById(R.id.ll_top_body);
        iv_adv = (ImageView) viewBase.findViewById(R.id.iv_adv);
        iv_adv.setOnClickListener(this);
        /**
         * 活动
         */
        recyclerView_adv = (RecyclerView) viewBase.findViewById(R.id.recyclerView_adv);
        // Activity entries share the two-column layout of the goods grid.
        recyclerView_adv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        advAdapter = new HomePageAdvListAdapter(R.layout.item_homepage_adv_list);
        advAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every activity entry opens the same list, whatever its position.
                startActivity(new Intent(context, HotHeadLinesListActivity.class));
            }
        });
        recyclerView_adv.setAdapter(advAdapter);
        tv_gg_des = (TextView) viewBase.findViewById(R.id.tv_gg_des);

        TextView tv_hot_headlines = (TextView) viewBase.findViewById(R.id.tv_hot_headlines);
        tv_hot_headlines.setOnClickListener(this);
        /**
         * 红包雨
         */
        TextView tv_redpacket = (TextView) viewBase.findViewById(R.id.tv_redpacket);
        tv_redpacket.setOnClickListener(this);
        /**
         * 在线购物
         */
        TextView tv_shop_online = (TextView) viewBase.findViewById(R.id.tv_shop_online);
        tv_shop_online.setOnClickListener(this);
        /**
         * 美丽乡村
         */
        TextView tv_beautiful_village = (TextView) viewBase.findViewById(R.id.tv_beautiful_village);
        tv_beautiful_village.setOnClickListener(this);
        /**
         * 福豆专区
         */
        TextView tv_fudou_area = (TextView) viewBase.findViewById(R.id.tv_fudou_area);
        tv_fudou_area.setOnClickListener(this);
        /**
         * 热点活动
         */
        TextView tv_hot_lines = (TextView) viewBase.findViewById(R.id.tv_hot_lines);
        tv_hot_lines.setOnClickListener(this);
        /**
         * 限购专区
         */
        TextView tv_qg = (TextView) viewBase.findViewById(R.id.tv_qg);
        tv_qg.setOnClickListener(this);
        /**
         * 拼团专区
         */
        TextView tv_pt = (TextView) viewBase.findViewById(R.id.tv_pt);
        tv_pt.setOnClickListener(this);
        /**
         * 领券中心
         */
        TextView tv_yj = (TextView) viewBase.findViewById(R.id.tv_yj);
        tv_yj.setOnClickListener(this);
        // The fade runs for 3000 ms, which is shorter than the 5000 ms rotation tick, so each fade
        // ends before the next entry is set.
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in1);
        loadAnimation.setDuration(3000L);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                tv_gg_des.postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 1000L);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                // The ticker is made visible when its first fade starts, so it stays hidden until
                // some entry is shown.
                tv_gg_des.setVisibility(View.VISIBLE);
            }
        });
        // Timer tasks only send a message, which keeps the network call and the view updates on
        // the Handler's thread.
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        taskAnimation = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // The first reload comes 10 s after setup and then every 10 s; the first rotation comes at
        // 5 s and then every 5 s.
        timer.schedule(task, 10000L, 10000L);
        timerAnimation.schedule(taskAnimation, 5000L, 5000L);
    }

    @Override
    public void onDestroy() {
        // Removing both actions stops the listeners from firing after the fragment is gone.
        BroadcastManager.getInstance(context).destroy("com.valnora.laifucun.updata.HOMEPAGE");
        BroadcastManager.getInstance(context).destroy("com.valnora.laifucun.updata.MINE");
        // Cancelling timer stops the periodic reload, and cancelling timerAnimation ends the
        // rotation ticks with their thread.
        if (timer != null) {
            timer.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        timerAnimation.cancel();
        super.onDestroy();
    }

    /**
     * Sends the first round of requests, all for user_id, with the goods list at the current page;
     * each result comes back through its own load callback below.
     */
    @Override
    public void fetchData() {
        // All seven requests share one try, so an HttpException from one call skips every call after
        // it.
        try {
            homePageVM.getHomePageData(user_id);
            homePageVM.getHomePageGoodsListData(user_id, String.valueOf(page));
            homePageVM.getHomePageGuideData(user_id);
            homePageVM.getHomePageAdvData(user_id);
            homePageVM.getMineInforMationData(user_id);
            homePageVM.getDongListData(user_id);
            homePageVM.getHomePageUpdataApkData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadStart(int type) {

    }

    @Override
    public void loadComplete(String mes) {

    }

    @Override
    public void loadFailure(String mes) {

    }

    @Override
    public void loadFailureDialog(String mes) {

    }

    /**
     * Sends each header shortcut and top-bar view to its screen; ids with no case here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_adv:
                startActivity(new Intent(context, HelpDisabledListActivity.class));
                break;
            case R.id.iv_car:
                startActivity(new Intent(context, CarListActivity.class));
                break;
            case R.id.tv_beautiful_village:
                Intent intent = new Intent(context, BeautifulVillageListActivity.class);
                // cun_id is null until loadHomePageComplete has run, and the extra is then sent as
                // null.
                intent.putExtra("cun_id", cun_id);
                startActivity(intent);
                break;
            case R.id.tv_classify_top:
                startActivity(new Intent(context, OptShopClassifyActivity.class));
                break;
            case R.id.tv_fudou_area:
                startActivity(new Intent(context, FudouAreaActivity.class));
                break;
            case R.id.tv_hot_headlines:
                startActivity(new Intent(context, AidDisabilityListActivity.class));
                break;
            case R.id.tv_hot_lines:
                startActivity(new Intent(context, HotHeadLinesListActivity.class));
                break;
            case R.id.tv_pt:
                startActivity(new Intent(context, GroupBuyingListActivity.class));
                break;
            case R.id.tv_qg:
                startActivity(new Intent(context, BuyLimitListActivity.class));
                break;
            case R.id.tv_redpacket:
                startActivity(new Intent(context, RedPacketMapActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, OptShopSearchHistoryActivity.class));
                break;
            case R.id.tv_shop_online:
                startActivity(new Intent(context, OptShopActivity.class));
                break;
            case R.id.tv_yj:
                startActivity(new Intent(context, CouponCollectionListActivity.class));
                break;
        }
    }

    /**
     * Each call creates a new SliderLayout and puts it in rl_banner in place of the one before.
     */
    private void initSlider(List<HomePageBean.InfoData> mBanner) {
        // The banner height is derived from the screen width, so context must be an Activity or
        // the cast fails.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Pixel width of the default display.
        int width = metric.widthPixels;
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (width * 150) / 375);
        SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        //这一句是在动态创建view的时候使用，用于刷新这个控件。
        mSliderLayout.requestLayout();
        // A null list still builds and inserts an empty slider, so the banner area keeps its
        // height.
        if (mBanner != null) {
            for (HomePageBean.InfoData banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
                // Each for-each pass has its own banner variable, so every slide's listener reads
                // the entry it was built from.
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Types "0" and "1", and any type not listed, do nothing on tap.
                        if ("0".equals(banner.getApp_type())) {

                        } else if ("1".equals(banner.getApp_type())) {

                        } else if ("2".equals(banner.getApp_type())) {
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", String.valueOf(banner.getGoods_id()));
                            intent.putExtra("shop_type", "0");
                            startActivity(intent);
                        } else if ("7".equals(banner.getApp_type())) {
                            Intent intent = new Intent();
                            intent.setClass(context, MyWebActivity.class);
                            // Opens an in-app web page whose address is URL_BASE joined with a
                            // fixed path and the value MyUtils.getRequestData builds from user_id.
                            intent.putExtra("content", URLConstant.URL_BASE + "laifu/index.html?#/pages/pagesA/intergralDraw/index?user_id=" + MyUtils.getRequestData(user_id).toString());
                            startActivity(intent);
                        } else if ("11".equals(banner.getApp_type())) {
                            Intent intent = new Intent(context, GroupBuyingGoodsDetailsActivity.class);
                            // This branch passes goods_id as returned by the getter, while type
                            // "2" turns it into a string first.
                            intent.putExtra("goods_id", banner.getGoods_id());
                            startActivity(intent);
                        } else if ("13".equals(banner.getApp_type())) {
                            startActivity(new Intent(context, CouponCollectionListActivity.class));
                        }
                    }
                });
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Auto-cycling is stopped after setup, so the 3000 ms duration has no effect until cycling
        // is started again.
        mSliderLayout.stopAutoCycle();
        // Removes the slider from the previous call first, so repeated home-page loads never stack
        // banners.
        rl_banner.removeAllViews();
        rl_banner.addView(mSliderLayout);
    }

    @Override
    public void onRefresh() {
        try {
            page = 1;
            homePageVM.getHomePageNewsListData(user_id, String.valueOf(page), cate_id, "", "");
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadHomePageNewsTypeComplete(HomePageNewsTypeBean data) {

    }

    /**
     * Highlights only the tab at topBodyPos with the app color and its underline; every other tab
     * turns gray with its underline INVISIBLE, which keeps its space in the layout.
     */
    private void setTopBodySelect() {
        for (int i = 0; i < list_topbody_view.size(); i++) {
            TextView tv_name = (TextView) list_topbody_view.get(i).findViewById(R.id.tv_name);
            View view_line = list_topbody_view.get(i).findViewById(R.id.view_line);
            if (topBodyPos == i) {
                tv_name.setTextColor(getResources().getColor(R.color.color_app));
                view_line.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(getResources().getColor(R.color.color_gray_333));
                view_line.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void loadHomePageComplete(HomePageBean homePageBean) {
        cun_id = homePageBean.getInfo().getCun_id();
        // The region goes into MyGlobal and shared preferences only when a village id is present;
        // otherwise the values saved before stay as they were.
        if (!TextUtils.isEmpty(cun_id)) {
            MyGlobal.provice_id = homePageBean.getInfo().getProvice_id();
            MyGlobal.provice_name = homePageBean.getInfo().getProvice_name();
            MyGlobal.city_id = homePageBean.getInfo().getCity_id();
            MyGlobal.city_name = homePageBean.getInfo().getCity_name();
            MyGlobal.area_id = homePageBean.getInfo().getArea_id();
            MyGlobal.area_name = homePageBean.getInfo().getArea_name();
            MyGlobal.town_id = homePageBean.getInfo().getTown_id();
            MyGlobal.town_name = homePageBean.getInfo().getTown_name();
            MyGlobal.cun_id = homePageBean.getInfo().getCun_id();
            MyGlobal.cun_name = homePageBean.getInfo().getCun_name();
            // Each value is saved under the same key name as its MyGlobal field, so other screens
            // can read them back.
            SharedPrefUtility.setParam(context, "provice_id", MyGlobal.provice_id);
            SharedPrefUtility.setParam(context, "provice_name", MyGlobal.provice_name);
            SharedPrefUtility.setParam(context, "city_id", MyGlobal.city_id);
            SharedPrefUtility.setParam(context, "city_name", MyGlobal.city_name);
            SharedPrefUtility.setParam(context, "area_id", MyGlobal.area_id);
            SharedPrefUtility.setParam(context, "area_name", MyGlobal.area_name);
            SharedPrefUtility.setParam(context, "town_id", MyGlobal.town_id);
            SharedPrefUtility.setParam(context, "town_name", MyGlobal.town_name);
            SharedPrefUtility.setParam(context, "cun_id", MyGlobal.cun_id);
            SharedPrefUtility.setParam(context, "cun_name", MyGlobal.cun_name);
        }
        // The banner and the address are refreshed even when there is no village id.
        initSlider(homePageBean.getList());
        tv_address_top.setText(homePageBean.getInfo().getCun_name());
    }

    @Override
    public void loadHomePageNewsListComplete(HomePageNewsListBean data, String messge) {

    }

    @Override
    public void loadHomePageRedPacketComplete(String messgae) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("post_id", post_id);
        context.startActivity(intent);
    }

    @Override
    public void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> data, String messgae) {
        if (data != null && data.size() > 0) {
            if (page == 1) {
                adapter.setNewData(data);//第一页时用setNewData替换原有数据
            } else {
                for (int i = 0; i < data.size(); i++) {
                    adapter.addData(data.get(i));
                }
            }
            // Ends the current load-more so the adapter can ask for the next page.
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                // Replaces the grid with the empty or null result, which clears the previous
                // goods.
                adapter.setNewData(data);
            }
            // Tells the adapter there are no more pages, so it stops asking for more.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadHomePageGuideComplete(GuideBean data, String messgae) {
        MyGlobal.guide_title = data.getInfo().getTitle();
        MyGlobal.guide_content = data.getInfo().getContent();
        String baohu_flag = (String) SharedPrefUtility.getParam(context, "baohu_flag", "");
        if (TextUtils.isEmpty(baohu_flag)) {
            DialogGuide dialogGuide = new DialogGuide(context);
            dialogGuide.show();
            dialogGuide.setOnItemButtonClick(new DialogGuide.OnItemButtonClick() {
                @Override
                public void onButtonClickYes(View view) {
                    dialogGuide.dismiss();
                    // Both buttons save the same non-empty flag, so the dialog does not come back
                    // while that preference is kept.
                    MyGlobal.baohu_flag = "lfc";
                    SharedPrefUtility.setParam(context, "baohu_flag", MyGlobal.baohu_flag);
                }

                @Override
                public void onButtonClickNo(View view) {
                    dialogGuide.dismiss();
                    MyGlobal.baohu_flag = "lfc";
                    SharedPrefUtility.setParam(context, "baohu_flag", MyGlobal.baohu_flag);
                }

                @Override
                public void onButtonClickXY(View view) {
                    // Opens the guide text in a web screen without closing the dialog.
                    Intent intent = new Intent(context, MyWeb2Activity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("content", data.getInfo().getContent());
                    startActivity(intent);
                }

                @Override
                public void onButtonClickYS(View view) {
                    Intent intent = new Intent(context, MyWeb2Activity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("content", data.getInfo().getTitle());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void loadHomePageUpdataApkComplete(UpdataApkBean data, String messgae) {
        // Each part is padded to five digits, so the joined strings compare part by part. For
        // example, an installed 1.2.3 becomes 000010000200003 and a served 2.0 becomes 0000200000,
        // which is greater, so the prompt appears. Any part that is not a digit makes parseInt
        // throw NumberFormatException.
        String[] s = data.getInfo().getVersion().split("\\.");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length; i++) {
            sb.append(String.format("%05d", Integer.parseInt(s[i])));
        }

        // Index 1 holds the installed versionName; getVersionInfo leaves it null if the package
        // lookup fails.
        String[] s2 = getVersionInfo(context)[1].split("\\.");
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < s2.length; i++) {
            sb2.append(String.format("%05d", Integer.parseInt(s2[i])));
        }
        // A served version with more parts than the installed one compares greater when the shared
        // parts match: 1.2.0 becomes 000010000200000, which is longer than 1.2's 0000100002 and
        // starts with it.
        if (sb.toString().compareTo(sb2.toString()) > 0) {
            int netType = NetworkUtil.checkedNetWorkType(context);
            // For type 2 the user first confirms a warning that the network is not Wi-Fi and the
            // download will use mobile data; type 1 goes straight to the update dialog, and any
            // other type shows nothing.
            if (netType == 2) {
                MyDialogTwo myDialog = new MyDialogTwo(context, "提示", "当前非wifi网络,下载会消耗手机流量!");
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
                        showDialog(context, data);
                    }
                });
            } else if (netType == 1) {
                showDialog(context, data);
            }
        }
    }

    @Override
    public void loadHomePageAdvComplete(HomePageAdvBean data, String messgae) {
        advAdapter.setNewData(data.getList());
        Glide.with(context)
                .load(data.getList1().get(0).getPhoto())
                .into(iv_adv);
    }


    @Override
    public void loadMineInforMationComplete(MineInforMationBean data, String messgae) {
        // A new_juan of "0" shows the new-user coupon dialog; confirming it claims the coupon by
        // its id through getNewUserData.
        if ("0".equals(data.getInfo().getNew_juan())) {
            DialogNewUser dialogNewUser = new DialogNewUser(context);
            dialogNewUser.show();
            dialogNewUser.setCouponTxt(data.getCoupon().getReduce_price(), data.getCoupon().getExpire_date());
            dialogNewUser.setOnClickInterface(new DialogNewUser.onClickInterface() {
                @Override
                public void clickYes() {
                    dialogNewUser.dismiss();
                    try {
                        homePageVM.getNewUserData(user_id, data.getCoupon().getCoupon_id());
                    } catch (HttpException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The IM login runs on every result, whether or not the coupon dialog was shown.
        JMessageClient.login(data.getInfo().getIm_name(), data.getInfo().getIm_pwd(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Code 0 is success, and only then are the password, the avatar path and the local
                // user entry saved.
                if (responseCode == 0) {
                    Log.e("test", "IM登陆成功");
                    SharePreferenceManager.setCachedPsw(data.getInfo().getIm_pwd());
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    File avatarFile = myInfo.getAvatarFile();
                    if (avatarFile != null) {
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    } else {
                        // The cached avatar path is cleared to null when the account has no avatar
                        // file.
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }
                    String username = myInfo.getUserName();
                    String appKey = myInfo.getAppKey();
                    // A local entry for this user name and app key is created only if none exists,
                    // so logging in again adds no duplicate.
                    UserEntry user = UserEntry.getUser(username, appKey);
                    if (user == null) {
                        user = new UserEntry(username, appKey);
                        user.save();
                    }
                } else {
                    Log.e("test", "IM登陆失败" + responseMessage);
                }
            }
        });
    }

    @Override
    public void loadNewUserComplete(String messgae) {
        ToastUtils.show(context, messgae);
    }

    @Override
    public void loadDongListComplete(DongListBean data, String messgae) {
        animationPos = 0;
        list_newUser = data.getList();
        if ((list_newUser != null) && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
            tv_gg_des.setText(list_newUser.get(animationPos).getShu());
            animationPos++;
            tv_gg_des.startAnimation(loadAnimation);
        }
    }

    @Override
    public void loadSignClassroomAdvComplete(HomePageAdvBean data, String messgae) {

    }

    /**
     * Returns the installed versionCode at index 0 and versionName at index 1; if the package is
     * not found, both stay null.
     */
    private static String[] getVersionInfo(Context context) {
        String[] version = new String[2];
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version[0] = String.valueOf(packageInfo.versionCode);
            version[1] = packageInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * Static so it can be called with any context and the version data; the "1" value of
     * is_updates marks an update that cannot be dismissed.
     */
    public static void showDialog(Context context, final UpdataApkBean versionInfo) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        File apkFile = new File(SDCardUtils.getRootDirectory() + "/" + "updateVersion" + "/" + "laifucun" + ".apk");
        // A forced update cannot be closed with Back, and no dialog can be closed by touching
        // outside it.
        if ("1".equals(versionInfo.getInfo().getIs_updates())) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_updata_apk, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Setting flags replaces the window's other flags with dimming alone, at half strength
        // behind the dialog.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // The dialog wraps its content and has a transparent window background, so only the
        // inflated layout is drawn.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout btnOk = (LinearLayout) view.findViewById(R.id.ll_ok);
        TextView btnCancel = (TextView) view.findViewById(R.id.tv_close);
        // The close button is hidden for a forced update, so the OK button is the only way out.
        if ("1".equals(versionInfo.getInfo().getIs_updates())) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_update_content);
        TextView tvUpdateTile = (TextView) view.findViewById(R.id.tv_update_title);
        TextView view1 = (TextView) view.findViewById(R.id.tv_update_msg_size);
        tvContent.setText(versionInfo.getInfo().getIntro());
        tvUpdateTile.setText("最新版本：" + versionInfo.getInfo().getVersion());
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This listener is attached only to the OK button, so the ll_ok case is the one
                // that runs.
                switch (v.getId()) {
                    case R.id.ll_ok:
                        Uri uri = Uri
                                .parse("https://android.myapp.com/myapp/detail.htm?apkName=com.valnora.laifucun&ADTAG=mobile");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        // After starting the view intent for the store page, AppManager is asked
                        // to finish all activities.
                        AppManager.getAppManager().finishAllActivity();
                        break;
                }
            }
        });
        // Close only dismisses the dialog; it is shown only when the update is not forced.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
