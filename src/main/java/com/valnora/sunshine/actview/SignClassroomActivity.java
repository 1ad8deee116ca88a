/*
 * Shows a sign-language classroom page: a banner slider above three tabbed article lists, each
 * with its own RecyclerView and adapter. onCreate requests the banner ads and the first page of
 * category "143". onClick switches tabs by recoloring the labels, showing one list, setting
 * cate_id and resetting page to 1, then fetching again through refreshList. The view model reports
 * back through the IHomePageView callbacks, and of these only loadHomePageNewsListComplete and
 * loadSignClassroomAdvComplete do anything. cate_id and page are shared by all three lists, so
 * each list response goes to the adapter that matches the current cate_id, and load-more on any
 * list advances the same counter.
 */
package com.valnora.sunshine.actview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.HomePageNewsListAdapter;
import com.valnora.sunshine.adapter.HomePageNewsTxtListAdapter;
import com.valnora.sunshine.adapter.HomePageVideoListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.UpdataApkBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IHomePageView;
import com.valnora.sunshine.viewmodel.HomePageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.List;

/**
 * @描述 : 手语课堂列表页面
 */
public class SignClassroomActivity extends BaseActivity implements View.OnClickListener,IHomePageView{

    RelativeLayout rl_banner;
    LinearLayout ll_body1;
    LinearLayout ll_body2;
    LinearLayout ll_body3;
    TextView tv_body1;
    TextView tv_body2;
    TextView tv_body3;
    View view_line1;
    View view_line2;
    View view_line3;
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    TextView tv_nodata;
    HomePageVM mVm;
    /**
     * Category sent with every list request. onClick sets it to "143", "144" or "145", and
     * loadHomePageNewsListComplete maps these to adapter, adapter2 and adapter3.
     */
    private String cate_id = "143";
    /**
     * Page number, starting at 1 and shared by all tabs. A tab switch resets it to 1, and each
     * load-more raises it by one before requesting, so the reply handler can tell replacing (page
     * 1) from appending (page above 1).
     */
    int page = 1;

    /**
     * One adapter per tab: adapter holds category 143, adapter2 holds 144 (videos), adapter3 holds
     * 145.
     */
    HomePageNewsListAdapter adapter;
    HomePageVideoListAdapter adapter2;
    HomePageNewsTxtListAdapter adapter3;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView2 = (RecyclerView)findViewById(R.id.recyclerView2);
        recyclerView3 = (RecyclerView)findViewById(R.id.recyclerView3);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        ll_body1 = (LinearLayout) findViewById(R.id.ll_body1);
        ll_body1.setOnClickListener(this);
        ll_body2 = (LinearLayout) findViewById(R.id.ll_body2);
        ll_body2.setOnClickListener(this);
        ll_body3 = (LinearLayout) findViewById(R.id.ll_body3);
        ll_body3.setOnClickListener(this);
        tv_body1 = (TextView) findViewById(R.id.tv_body1);
        tv_body2 = (TextView) findViewById(R.id.tv_body2);
        tv_body3 = (TextView) findViewById(R.id.tv_body3);
        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);
        view_line3 = findViewById(R.id.view_line3);

    }

    /**
     * Requests the current page of the current category. An HttpException is only printed, so page
     * keeps any increment made before the call.
     */
    private void refreshList(){
        try {
            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The view model gets this activity as its IHomePageView, which is how the list and banner
        // callbacks below reach this class.
        mVm = new HomePageVM(mContext,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomePageNewsListAdapter(R.layout.item_homepage_news_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the adapter's data to hold HomePageNewsListBean.ListBean
                // items, as set by setNewData or addData in loadHomePageNewsListComplete.
                HomePageNewsListBean.ListBean bean = (HomePageNewsListBean.ListBean)adapter.getData().get(position);
                Intent intent = new Intent(mContext,NewsDetailsActivity.class);
                intent.putExtra("article_id",String.valueOf(bean.getArticle_id()));
                intent.putExtra("cate",bean.getCate());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before requesting so the reply sees page greater than 1 and appends
                // instead of replacing. Example: after page 1, scrolling to the end sets page to 2
                // and fetches page "2".
                page++;
                refreshList();
            }
        },recyclerView);
        recyclerView.setAdapter(adapter);

        // One column with vertical orientation lays the videos out as a single vertical list.
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.VERTICAL,false));
        // Video items use the same bean type as the article lists, so the same response handler
        // can fill this adapter.
        adapter2 = new HomePageVideoListAdapter(R.layout.item_homepage_video_list);
        adapter2.setLoadMoreView(new CustomLoadMoreView());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageNewsListBean.ListBean bean = (HomePageNewsListBean.ListBean)adapter.getData().get(position);
                Intent intent = new Intent(mContext,NewsVideoDetailsActivity.class);
                intent.putExtra("article_id",String.valueOf(bean.getArticle_id()));
                // Video details always receive this fixed category label rather than the item's
                // own cate value.
                intent.putExtra("cate","推荐视频");
                startActivity(intent);
            }
        });
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Shares page with the other two lists; because onClick resets page to 1 on every
                // tab change, the counter only ever tracks the visible tab.
                page++;
                refreshList();
            }
        },recyclerView2);
        recyclerView2.setAdapter(adapter2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext);
        recyclerView3.setLayoutManager(layoutManager3);
        adapter3 = new HomePageNewsTxtListAdapter(R.layout.item_homepage_news_txt_list);
        adapter3.setLoadMoreView(new CustomLoadMoreView());
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageNewsListBean.ListBean bean = (HomePageNewsListBean.ListBean)adapter.getData().get(position);
                Intent intent = new Intent(mContext,NewsDetailsActivity.class);
                intent.putExtra("article_id",String.valueOf(bean.getArticle_id()));
                intent.putExtra("cate",bean.getCate());
                startActivity(intent);
            }
        });
        adapter3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                refreshList();
            }
        },recyclerView3);
        recyclerView3.setAdapter(adapter3);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the requests so that the views found in initView exist
        // when the replies arrive.
        setContentView(R.layout.activity_sign_classroom);
        setTitle("手语课堂");
        try {
            // Both calls depend on mVm already having been created by initData at this point. They
            // fetch the banner and page 1 of category "143", which matches the tab shown first.
            mVm.getSignClassroomAdvData(user_id);
            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
        } catch (HttpException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each case highlights the chosen tab label in color_app, grays the other two, and shows only
     * that tab's underline and RecyclerView. It hides tv_nodata, sets the tab's category and
     * restarts at page 1. Example: tapping ll_body2 sets cate_id to "144" and page to 1, so the
     * reply replaces adapter2's data.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_body1:
                tv_body1.setTextColor(getResources().getColor(R.color.color_app));
                view_line1.setVisibility(View.VISIBLE);
                tv_body2.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_line2.setVisibility(View.GONE);
                tv_body3.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_line3.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                cate_id = "143";
                page = 1;
                refreshList();
                break;
            case R.id.ll_body2:
                tv_body1.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_line1.setVisibility(View.GONE);
                tv_body2.setTextColor(getResources().getColor(R.color.color_app));
                view_line2.setVisibility(View.VISIBLE);
                tv_body3.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_line3.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                cate_id = "144";
                page = 1;
                refreshList();
                break;
            case R.id.ll_body3:
                tv_body1.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_line1.setVisibility(View.GONE);
                tv_body2.setTextColor(getResources().getColor(R.color.color_gray_666));
                view_line2.setVisibility(View.GONE);
                tv_body3.setTextColor(getResources().getColor(R.color.color_app));
                view_line3.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                cate_id = "145";
                page = 1;
                refreshList();
                break;
        }
    }

    @Override
    public void loadHomePageComplete(HomePageBean homePageBean) {

    }

    @Override
    public void loadHomePageNewsTypeComplete(HomePageNewsTypeBean data) {

    }

    @Override
    public void loadHomePageNewsListComplete(HomePageNewsListBean data, String messge) {
        // The target adapter comes from cate_id at the time the reply arrives. An id outside the
        // three known values gives -1, which matches no case below, so the data is dropped.
        int type;
        switch (cate_id){
            case "143":
                type = 0;
                break;
            case "144":
                type = 1;
                break;
            case "145":
                type = 2;
                break;
                default:
                    type = -1;
                    break;
        }
        switch (type){
            case 0:
                // A non-empty page either replaces the list (page 1) or is appended item by item.
                // loadMoreComplete then re-enables the load-more trigger for the next page.
                // Example: page 3 with 10 items appends 10 rows to what pages 1 and 2 loaded.
                if(data.getList() != null && data.getList().size() > 0){
                    if(page == 1){
                        adapter.setNewData(data.getList());
                    }else{
                        for(int i=0;i<data.getList().size();i++){
                            adapter.addData(data.getList().get(i));
                        }
                    }
                    adapter.loadMoreComplete();
                }else{
                    // An empty or null list means there is nothing further. On page 1 it also
                    // replaces the old rows with this empty result. loadMoreEnd stops further
                    // load-more requests until a tab switch resets paging.
                    if(page == 1){
                        adapter.setNewData(data.getList());
                    }
                    adapter.loadMoreEnd();
                }
                break;
            case 1:
                // Same replace-or-append rule as case 0, applied to the video list.
                if(data.getList() != null && data.getList().size() > 0){
                    if(page == 1){
                        adapter2.setNewData(data.getList());
                    }else{
                        for(int i=0;i<data.getList().size();i++){
                            adapter2.addData(data.getList().get(i));
                        }
                    }
                    adapter2.loadMoreComplete();
                }else{
                    if(page == 1){
                        adapter2.setNewData(data.getList());
                    }
                    adapter2.loadMoreEnd();
                }
                break;
            case 2:
                // Same replace-or-append rule as case 0, applied to the text-article list.
                if(data.getList() != null && data.getList().size() > 0){
                    if(page == 1){
                        adapter3.setNewData(data.getList());
                    }else{
                        for(int i=0;i<data.getList().size();i++){
                            adapter3.addData(data.getList().get(i));
                        }
                    }
                    adapter3.loadMoreComplete();
                }else{
                    if(page == 1){
                        adapter3.setNewData(data.getList());
                    }
                    adapter3.loadMoreEnd();
                }
                break;
        }


    }

    @Override
    public void loadHomePageRedPacketComplete(String messgae) {

    }

    @Override
    public void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> data, String messgae) {

    }

    @Override
    public void loadHomePageGuideComplete(GuideBean data, String messgae) {

    }

    @Override
    public void loadHomePageUpdataApkComplete(UpdataApkBean data, String messgae) {

    }

    @Override
    public void loadHomePageAdvComplete(HomePageAdvBean data, String messgae) {

    }

    @Override
    public void loadMineInforMationComplete(MineInforMationBean data, String messgae) {

    }

    @Override
    public void loadNewUserComplete(String messgae) {

    }

    @Override
    public void loadDongListComplete(DongListBean data, String messgae) {

    }

    @Override
    public void loadSignClassroomAdvComplete(HomePageAdvBean data, String messgae) {
        // data must be non-null here; a null getList() still builds an empty slider.
        initSlider(data.getList());
    }

    private void initSlider(List<HomePageAdvBean.InfoData> mBanner) {
        // Reads the screen width in pixels; the cast requires mContext to be an Activity.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int outwidth = metric.widthPixels;

        // Height keeps a 375:150 width-to-height ratio. Multiplying before dividing keeps integer
        // precision. Example: a 1080 px wide screen gives 1080 * 150 / 375 = 432 px.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,outwidth * 150 /375);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(ll);
        mSliderLayout.requestLayout();
        if(mBanner != null){
            // Adds one center-cropped image slide per banner entry, in list order.
            for(HomePageAdvBean.InfoData bean : mBanner){
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView.image(bean.getPhoto());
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
        // A 3000 ms cycle interval is set, but stopAutoCycle then halts automatic cycling, so the
        // timer does not advance slides from here.
        mSliderLayout.setDuration(3000L);
        mSliderLayout.stopAutoCycle();
        // Each call adds a new SliderLayout to rl_banner, so a second banner callback would stack
        // a second slider.
        rl_banner.addView(mSliderLayout);
    }
}
