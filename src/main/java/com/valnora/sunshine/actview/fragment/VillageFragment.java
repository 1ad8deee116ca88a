/*
 * Drives the village tab: it loads the user's village details through VillageVM, then uses the
 * returned village id to fetch one of three paged lists, shown in three stacked RecyclerViews of
 * which one is visible at a time. fetchData calls mVm.getMyVillageDetailsData, and the result
 * arrives in loadMyVillageDetailsComplete. That method fills the banner, the member count, the
 * name and the avatars, stores s_id and calls refreshList for page 1; list results come back
 * through the three load*Complete callbacks. All three tabs share the fields type and page. Tab
 * clicks, pull-to-refresh, the details load and the list broadcast reset page to 1, while each
 * adapter's load-more listener increments it.
 */
package com.valnora.sunshine.actview.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.ConvenientTelListActivity;
import com.valnora.sunshine.actview.CunIntroductionActivity;
import com.valnora.sunshine.actview.MyWeb1Activity;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.RememberFeelingsListActivity;
import com.valnora.sunshine.actview.VillageCharacterReleaseActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsActivity;
import com.valnora.sunshine.actview.VillageNoticeListActivity;
import com.valnora.sunshine.actview.VillageOtherDetailsActivity;
import com.valnora.sunshine.actview.VillageThingDetailsActivity;
import com.valnora.sunshine.actview.VillageThingListActivity;
import com.valnora.sunshine.adapter.VillageCharacterListAdapter;
import com.valnora.sunshine.adapter.VillageListAdapter;
import com.valnora.sunshine.adapter.VillageOtherListAdapter;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IVillageView;
import com.valnora.sunshine.viewmodel.VillageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.MyDialogOne;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

// 乡村Fragment
public class VillageFragment extends LazyLoadFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        IVillageView {
    /**
     * These values are stored in type, and refreshList switches on them to choose which list
     * request to send, so each must match one case there.
     */
    private static final int TYPE1 = 1; // 村内事
    private static final int TYPE2 = 2; // 乡愁录
    private static final int TYPE3 = 3; // 走进他村
    /**
     * Starts on TYPE1, so the first refresh after the details load fetches the 村内事 list even
     * before any tab is tapped.
     */
    int type = TYPE1;
    /**
     * Created in initData with this fragment as its view, so every response comes back through the
     * IVillageView callbacks below.
     */
    VillageVM mVm;
    /**
     * Village id taken from getCun_id in loadMyVillageDetailsComplete; it stays null until then,
     * and it is sent both as a request parameter and as an intent extra.
     */
    String s_id;
    /**
     * One-based page number shared by all three lists; the load*Complete methods compare it with 1
     * to choose between replacing the list and appending to it.
     */
    int page = 1;

    RecyclerView recyclerView; // 村内事
    RecyclerView recyclerView2; // 乡愁录
    RecyclerView recyclerView3; // 走进他村
    /**
     * A single empty-state view for all three lists; a list that returns an empty first page is
     * hidden and this view is shown in its place.
     */
    TextView tv_nodata;

    RelativeLayout rl_banner;
    TextView tv_cun_name;
    /**
     * Shows the banner position as "current/total"; it is set to "1/n" on each details load and
     * updated on every page change.
     */
    TextView tv_img_num;
    LinearLayout ll_user;
    /**
     * Holds one inflated avatar view per resident; it is cleared and rebuilt on each details load.
     */
    LinearLayout ll_user_body;
    TextView tv_user_num;

    /**
     * Made visible only when the 乡愁录 tab is selected and hidden by the other two tab cases.
     */
    ImageView iv_release_character;
    /**
     * Tab headers; their text colour and underline (tv_body*, view_line*) mark the selected tab in
     * onClick.
     */
    LinearLayout ll_body1;
    LinearLayout ll_body2;
    LinearLayout ll_body3;
    TextView tv_body1;
    TextView tv_body2;
    TextView tv_body3;
    View view_line1;
    View view_line2;
    View view_line3;

    LinearLayout ll_convenlent_notice;
    LinearLayout ll_convenlent_tel;
    LinearLayout ll_cun_introduction;

    VillageListAdapter adapter;
    VillageCharacterListAdapter adapter2;
    VillageOtherListAdapter adapter3;

    /**
     * Null until the first details response arrives; several click cases and the banner page
     * listener read it.
     */
    MyVillageDetailsBean myVillageDetailsBean;

    /**
     * Left empty; the view model is created in initData instead.
     */
    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_village;
    }

    // 绑定控件
    @Override
    protected void initView(View mView) {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView2 = (RecyclerView) mView.findViewById(R.id.recyclerView2);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView3 = (RecyclerView) mView.findViewById(R.id.recyclerView3);
        recyclerView3.setNestedScrollingEnabled(false);
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        rl_banner = (RelativeLayout) mView.findViewById(R.id.rl_banner);
        tv_cun_name = (TextView) mView.findViewById(R.id.tv_cun_name);
        tv_img_num = (TextView) mView.findViewById(R.id.tv_img_num);
        ll_user = (LinearLayout) mView.findViewById(R.id.ll_user);
        ll_user.setOnClickListener(this);
        ll_user_body = (LinearLayout) mView.findViewById(R.id.ll_user_body);
        tv_user_num = (TextView) mView.findViewById(R.id.tv_user_num);
        // These five entries are kept in locals because they need nothing beyond a click listener;
        // onClick tells them apart by id.
        TextView tv_village_thing = (TextView) mView.findViewById(R.id.tv_village_thing);
        tv_village_thing.setOnClickListener(this);
        TextView tv_village_feelings = (TextView) mView.findViewById(R.id.tv_village_feelings);
        tv_village_feelings.setOnClickListener(this);
        TextView tv_rili = (TextView) mView.findViewById(R.id.tv_rili);
        tv_rili.setOnClickListener(this);
        TextView tv_local_residents = (TextView) mView.findViewById(R.id.tv_local_residents);
        tv_local_residents.setOnClickListener(this);
        TextView tv_weather = (TextView) mView.findViewById(R.id.tv_weather);
        tv_weather.setOnClickListener(this);
        ll_body1 = (LinearLayout) mView.findViewById(R.id.ll_body1);
        ll_body1.setOnClickListener(this);
        ll_body2 = (LinearLayout) mView.findViewById(R.id.ll_body2);
        ll_body2.setOnClickListener(this);
        ll_body3 = (LinearLayout) mView.findViewById(R.id.ll_body3);
        ll_body3.setOnClickListener(this);
        tv_body1 = (TextView) mView.findViewById(R.id.tv_body1);
        tv_body2 = (TextView) mView.findViewById(R.id.tv_body2);
        tv_body3 = (TextView) mView.findViewById(R.id.tv_body3);
        view_line1 = mView.findViewById(R.id.view_line1);
        view_line2 = mView.findViewById(R.id.view_line2);
        view_line3 = mView.findViewById(R.id.view_line3);
        iv_release_character = (ImageView) mView.findViewById(R.id.iv_release_character);
        iv_release_character.setOnClickListener(this);
        ll_convenlent_notice = (LinearLayout) mView.findViewById(R.id.ll_convenlent_notice);
        ll_convenlent_notice.setOnClickListener(this);
        ll_convenlent_tel = (LinearLayout) mView.findViewById(R.id.ll_convenlent_tel);
        ll_convenlent_tel.setOnClickListener(this);
        ll_cun_introduction = (LinearLayout) mView.findViewById(R.id.ll_cun_introduction);
        ll_cun_introduction.setOnClickListener(this);
    }

    @Override
    protected void initData() throws NullPointerException {
        // The inherited context field is set to the host activity; initSlider later casts it to
        // Activity.
        context = getActivity();
        mVm = new VillageVM(context, this);

        // 村内事
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VillageListAdapter(R.layout.item_village_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which loadVillageListComplete fills
                // with VillageListBean.ListBean items, so the cast matches.
                VillageListBean.ListBean data = (VillageListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(VillageFragment.this.context, VillageThingDetailsActivity.class);
                // The article id is sent as a String extra.
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is incremented before the request, so the response arrives with page > 1
                // and loadVillageListComplete appends instead of replacing.
                page++;
                refreshList();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        // 乡愁录
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        recyclerView2.setLayoutManager(layoutManager2);
        adapter2 = new VillageCharacterListAdapter(R.layout.item_village_character_list);
        adapter2.setLoadMoreView(new CustomLoadMoreView());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This list is also filled with VillageListBean items (see
                // loadVillageCharacterListComplete), so it uses the same cast and the same detail
                // screen as 村内事.
                VillageListBean.ListBean data = (VillageListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(VillageFragment.this.context, VillageThingDetailsActivity.class);
                // False marks a 乡愁录 article; the 村内事 click above sends no such extra.
                intent.putExtra("isCunDetaisl", false); // 乡愁录详情
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                startActivity(intent);
            }
        });
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This increments the same shared page counter, and refreshList sends the request
                // for whichever tab type is current.
                page++;
                refreshList();
            }
        }, recyclerView2);
        recyclerView2.setAdapter(adapter2);

        // 走进他村
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        recyclerView3.setLayoutManager(layoutManager3);
        adapter3 = new VillageOtherListAdapter(R.layout.item_village_other_list);
        adapter3.setLoadMoreView(new CustomLoadMoreView());
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This list holds VillageOtherListBean items, so a tap opens another village's
                // detail screen by its cun_id rather than an article.
                VillageOtherListBean.ListBean data = (VillageOtherListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(VillageFragment.this.context, VillageOtherDetailsActivity.class);
                intent.putExtra("cun_id", String.valueOf(data.getCun_id()));
                startActivity(intent);
            }
        });
        adapter3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                refreshList();
            }
        }, recyclerView3);
        recyclerView3.setAdapter(adapter3);

        // 监听刷新列表广播
        BroadcastManager.getInstance(context).addAction("com.valnora.laifucun.updata.VILLAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                refreshList();
            }
        });
        // 监听刷新乡村详情广播
        BroadcastManager.getInstance(context).addAction("com.valnora.laifucun.updata.CUN_INTRODUCTION", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // user_id is an inherited field; if the request throws, the error is only
                    // printed and the screen keeps its old data.
                    mVm.getMyVillageDetailsData(user_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 刷新列表
    private void refreshList() {
        switch (type) {
            case TYPE1: // 村内事
                try {
                    mVm.getVillageThingListData(user_id, s_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE2: // 乡愁录
                try {
                    mVm.getVillageCharacterListData(user_id, s_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE3: // 走进他村
                try {
                    mVm.getVillageOtherListData(user_id, s_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // 移除广播
    @Override
    public void onDestroy() {
        // Both actions registered in initData are removed before super.onDestroy, using the same
        // action strings.
        BroadcastManager.getInstance(context).destroy("com.valnora.laifucun.updata.VILLAGE");
        BroadcastManager.getInstance(context).destroy("com.valnora.laifucun.updata.CUN_INTRODUCTION");
        super.onDestroy();
    }

    @Override
    public void fetchData() {
        try {
            mVm.getMyVillageDetailsData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    // 初始化轮播图
    private void initSlider(List<String> mBanner) {

        // 获取屏幕信息，设置顶部滚动图片高度
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;

        // The banner keeps a 375:150 ratio to the screen width; for example, a 1080-pixel-wide
        // screen gives 1080 * 150 / 375 = 432 pixels of height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                width * 150 / 375);

        SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();

        // With a null list no pages are added, but the empty slider is still set up and placed in
        // the banner.
        if (mBanner != null) {
            for (String banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                textSliderView
                        .image(banner)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                mSliderLayout.addSlider(textSliderView);
            }
        }

        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Auto cycling is stopped right after the interval is set, so pages change only when the
        // user swipes.
        mSliderLayout.stopAutoCycle();

        mSliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second page shows "2/n"; the total comes from the
                // stored details bean rather than from mBanner.
                tv_img_num.setText((position + 1) + "/" + myVillageDetailsBean.getService().getPhoto_url().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Removing the old slider first keeps repeated detail loads from stacking banners on top
        // of each other.
        rl_banner.removeAllViews();
        rl_banner.addView(mSliderLayout);
    }

    // 监听按钮点击
    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id; each case either opens a screen or switches the
        // visible tab.
        switch (v.getId()) {
            // This case and the other cases that read myVillageDetailsBean ignore a tap until
            // loadMyVillageDetailsComplete has run. Only the 村内事 entry checks s_id first.
            case R.id.ll_user: // 驻村人员
            case R.id.tv_local_residents: // 驻村人员
                if (myVillageDetailsBean == null) {
                    return;
                }
                intent = new Intent(context, VillageLocalResidentsActivity.class);
                intent.putExtra("s_id", s_id);
                intent.putExtra("c_name", myVillageDetailsBean.getService().getService_name());
                startActivity(intent);
                break;

            case R.id.tv_rili: // 老黄历
                // Opens a web screen, passing the title and the page address in the "content"
                // extra.
                intent = new Intent();
                intent.setClass(context, MyWeb1Activity.class);
                intent.putExtra("title", "老黄历");
                intent.putExtra("content", "http://m.life.httpcn.com/huangli_date/");
                startActivity(intent);
                break;

            case R.id.tv_weather: // 天气预报
                // Same extras as the 老黄历 case, but handled by MyWebActivity.
                intent = new Intent();
                intent.setClass(context, MyWebActivity.class);
                intent.putExtra("title", "天气预报");
                intent.putExtra("content", "http://wx.weather.com.cn/mweather/" +
                        "101010100.shtml#1");
                startActivity(intent);
                break;

            case R.id.iv_release_character: // 添加乡愁录
                intent = new Intent(context, VillageCharacterReleaseActivity.class);
                intent.putExtra("s_id", s_id);
                startActivity(intent);
                break;

            case R.id.tv_village_thing: // 村内事
                if (TextUtils.isEmpty(s_id)) {
                    ToastUtils.show(context, "您暂未入驻，请先入驻");
                    return;
                }
                intent = new Intent(context, VillageThingListActivity.class);
                intent.putExtra("s_id", s_id);
                startActivity(intent);
                break;

            case R.id.tv_village_feelings: // 乡愁录
                // Opens the 乡愁录 list without any village id extra.
                intent = new Intent(context, RememberFeelingsListActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_convenlent_notice: // 便民信息
                if (myVillageDetailsBean == null) {
                    return;
                }
                intent = new Intent(context, VillageNoticeListActivity.class);
                intent.putExtra("s_id", s_id);
                // is_station and the village name come from the details bean, which is why this
                // case waits for it.
                intent.putExtra("is_station", myVillageDetailsBean.getService().getIs_station());
                intent.putExtra("c_name", myVillageDetailsBean.getService().getService_name());
                startActivity(intent);
                break;

            case R.id.ll_convenlent_tel: // 便民电话
                if (myVillageDetailsBean == null) {
                    return;
                }
                intent = new Intent(context, ConvenientTelListActivity.class);
                intent.putExtra("s_id", s_id);
                intent.putExtra("is_station", myVillageDetailsBean.getService().getIs_station());
                startActivity(intent);
                break;

            case R.id.ll_cun_introduction: // 乡村简介
                if (myVillageDetailsBean == null) {
                    return;
                }
                intent = new Intent(context, CunIntroductionActivity.class);
                intent.putExtra("s_id", s_id);
                // The introduction text itself travels in the intent, so the screen shows the text
                // from the last details load.
                intent.putExtra("content", myVillageDetailsBean.getService().getCun_intro());
                intent.putExtra("is_station", myVillageDetailsBean.getService().getIs_station());
                startActivity(intent);
                break;

            case R.id.ll_body1: // 村内事
                // Selecting a tab highlights its header and underline, greys out the other two,
                // shows only its list, hides the empty-state view, sets type and then reloads from
                // page 1.
                tv_body1.setTextColor(context.getResources().getColor(R.color.color_app));
                view_line1.setVisibility(View.VISIBLE);
                tv_body2.setTextColor(context.getResources().getColor(R.color.color_gray_666));
                view_line2.setVisibility(View.GONE);
                tv_body3.setTextColor(context.getResources().getColor(R.color.color_gray_666));
                view_line3.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.GONE);
                iv_release_character.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                type = TYPE1;
                page = 1;
                refreshList();
                break;

            case R.id.ll_body2: // 乡愁录
                tv_body1.setTextColor(context.getResources().getColor(R.color.color_gray_666));
                view_line1.setVisibility(View.GONE);
                tv_body2.setTextColor(context.getResources().getColor(R.color.color_app));
                view_line2.setVisibility(View.VISIBLE);
                tv_body3.setTextColor(context.getResources().getColor(R.color.color_gray_666));
                view_line3.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                // The release button is shown only on the 乡愁录 tab, and it passes s_id to the
                // release screen.
                iv_release_character.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                type = TYPE2;
                page = 1;
                refreshList();
                break;

            case R.id.ll_body3: // 走进他村
                tv_body1.setTextColor(context.getResources().getColor(R.color.color_gray_666));
                view_line1.setVisibility(View.GONE);
                tv_body2.setTextColor(context.getResources().getColor(R.color.color_gray_666));
                view_line2.setVisibility(View.GONE);
                tv_body3.setTextColor(context.getResources().getColor(R.color.color_app));
                view_line3.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                iv_release_character.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                type = TYPE3;
                page = 1;
                refreshList();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshList();
    }

    // 弹出提示对话框
    @Override
    public void loadGotoCunAddrsComplete(String message) {
        final MyDialogOne myDialog = new MyDialogOne(context, "", message);
        myDialog.show();
        myDialog.setBtnText("确定");
        myDialog.setOnClickInterface(new MyDialogOne.onClickInterface() {
            @Override
            public void clickNo() {
                myDialog.dismiss();
            }
        });
    }

    // 村内事 - 加载列表
    @Override
    public void loadVillageListComplete(VillageListBean data) {
        // A non-empty page 1 replaces the data and shows the list; a later page is appended item
        // by item, then loadMoreComplete allows the next load. An empty or null page 1 clears the
        // list and shows tv_nodata. Any empty page ends loading more. For example, page 1 with 10
        // items, then page 2 with 5, then an empty page 3, leaves 15 items and no further
        // requests.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter.loadMoreEnd();
        }
    }

    // 乡愁录 - 加载列表
    @Override
    public void loadVillageCharacterListComplete(VillageListBean data) {
        // Same replace, append or end logic as loadVillageListComplete, applied to adapter2 and
        // recyclerView2.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter2.setNewData(data.getList());
                tv_nodata.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter2.addData(data.getList().get(i));
                }
            }
            adapter2.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter2.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
            }
            adapter2.loadMoreEnd();
        }
    }

    // 走进他村 - 加载列表
    @Override
    public void loadVillageOtherListComplete(VillageOtherListBean data) {
        // Same replace, append or end logic as loadVillageListComplete, applied to adapter3 and
        // recyclerView3 with other-village items.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter3.setNewData(data.getList());
                tv_nodata.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter3.addData(data.getList().get(i));
                }
            }
            adapter3.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter3.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
            }
            adapter3.loadMoreEnd();
        }
    }

    // 我的乡村详情
    @Override
    public void loadMyVillageDetailsComplete(MyVillageDetailsBean data) {
        // The bean is stored first so that the slider's page listener and the click cases can read
        // it.
        this.myVillageDetailsBean = data;

        // 初始化轮播图
        initSlider(data.getService().getPhoto_url());

        // 人数
        tv_user_num.setText(data.getCount());

        // 村名
        s_id = data.getService().getCun_id();
        tv_cun_name.setText(data.getService().getService_name());

        // 图片数量
        tv_img_num.setText("1/" + (data.getService().getPhoto_url() == null ? 0 : data.getService().getPhoto_url().size()));

        // 动态添加驻村人用户头像
        ll_user_body.removeAllViews();
        if (data.getUser_photo() != null) {
            for (int i = 0; i < data.getUser_photo().size(); i++) {
                View v_img = View.inflate(context, R.layout.item_villaget_user_image, null);
                CircleImageView iv_image = (CircleImageView) v_img.findViewById(R.id.iv_image);
                // Each resident's face image is loaded into its circle view, with icon_error_img
                // shown if loading fails.
                Glide.with(context).load(data.getUser_photo().get(i).getFace()).crossFade().error(R.drawable.icon_error_img).into(iv_image);
                ll_user_body.addView(v_img);
            }
        }

        // The page is reset before the reload so the current tab's list is replaced, not appended
        // to.
        page = 1;
        refreshList();
    }

    /**
     * Empty: this fragment shows no loading indicator.
     */
    @Override
    public void loadStart(int loadType) {
    }

    @Override
    public void loadComplete(String message) {
    }

    /**
     * Empty: failure messages reach neither a toast nor a dialog here, so the last loaded data
     * stays on screen.
     */
    @Override
    public void loadFailure(String message) {
    }

    @Override
    public void loadFailureDialog(String message) {
    }
}
