/*
 * Shows a store screen with two paged lists: a header and two-column product grid fed by
 * PreferredStoreVM, and a list of applications fed by ApplicantEntityDcsVM. initData builds both
 * adapters and view models, then onCreate asks each for page 1. Each view model answers through
 * its own loadListData overload, which replaces the list when its page counter is 1 and appends
 * otherwise. Pull-to-refresh, load-more scrolling and a broadcast move the page counters and
 * request again. The header's share button builds an invite link and opens a WeChat share dialog.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.ApplicantEntityDcsListAdapter;
import com.valnora.sunshine.adapter.PreferredStoreListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.TDevice;
import com.valnora.sunshine.utils.WxShareUtils;
import com.valnora.sunshine.view.IApplicantEntityDcsView;
import com.valnora.sunshine.view.IPreferredStroeView;
import com.valnora.sunshine.viewmodel.ApplicantEntityDcsVM;
import com.valnora.sunshine.viewmodel.PreferredStoreVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogShare;
import com.valnora.sunshine.widget.recyclerview.SpaceGridItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能：助残云店
 */

public class PreferredStoreMyHelpActivity extends BaseActivity implements
        View.OnClickListener, IPreferredStroeView, SwipeRefreshLayout
        .OnRefreshListener, IApplicantEntityDcsView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    PreferredStoreVM mVm;
    PreferredStoreListAdapter adapter;
    /**
     * Page counter for the product grid. It is reset to 1 by onRefresh and raised by load-more.
     * loadListData reads it after the response, so its value decides whether results replace or
     * extend the grid.
     */
    int page = 1;
    //头部
    TextView tv_body_title;
    CircleImageView civ_header;
    TextView tv_money;
    TextView tv_money_tixian;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    LinearLayout ll_4;


    //Table列表
    SwipeRefreshLayout swipeRefreshLayout3;
    RecyclerView recyclerView3;
    /**
     * Page counter for the application list, used the same way as page. The broadcast receiver in
     * onCreate also resets it to 1.
     */
    int page_3 = 1;
    /**
     * Shows application rows. A tap opens a different screen depending on the row's status.
     */
    ApplicantEntityDcsListAdapter adapter_3;
    //当前table
    int type = 1;//1 第一个页面  3第三个页面
    //无数据
    TextView tv_nodata3;
    TextView tv_add;
    /**
     * Created in initData, and that must happen before onCreate issues its first request.
     */
    ApplicantEntityDcsVM mVm_3;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate. The action string must match the one used
        // there exactly, or the receiver stays registered after the activity is gone.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.applicantentity_dcs");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preferred_store_my_help);
        // Nothing shown changes type from 3. onRefresh reloads the list whose layout was pulled.
        type = 3;
        setTitle("助残云店");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("分享");
        mHeadRightText.setOnClickListener(this);

        try {
            // Uses mVm, which initData creates, so initData must already have run. The
            // HttpException is only printed, so a failed first load leaves the grid empty with no
            // message.
            mVm.getInfo(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
        //第三个列表数据
        try {
            // Loads page 1 of the application list. The result arrives in
            // loadListData(ApplicantEntityDcsListBean, ...).
            mVm_3.getList(user_id, String.valueOf(page_3));
        } catch (HttpException e) {
            e.printStackTrace();
        }
        //接收广播
        BroadcastManager.getInstance(mContext).addAction(
                "com.valnora.laifucun.updata.applicantentity_dcs", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Resetting to page 1 makes the callback replace the application list rather
                    // than append to it. This way any change announced by the broadcast is shown
                    // from the top.
                    page_3 = 1;
                    mVm_3.getList(user_id, String.valueOf(page_3));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id
                .swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id
                .recyclerView);

        tv_body_title = (TextView) findViewById(R.id.tv_body_title);
        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_money_tixian = (TextView) findViewById(R.id.tv_money_tixian);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_3.setOnClickListener(this);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_4.setOnClickListener(this);

        //申请列表
        swipeRefreshLayout3 = (SwipeRefreshLayout) findViewById(R.id
                .swipeRefreshLayout3);
        recyclerView3 = (RecyclerView) findViewById(R.id
                .recyclerView3);
        // The empty-state label is looked up by R.id.tv_nodata. loadListData toggles it opposite
        // recyclerView3, only when page 1 comes back.
        tv_nodata3 = (TextView) findViewById(R.id.tv_nodata);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Passing this as the view makes the results come back through
        // loadListData(PreferredStoreBean, ...).
        mVm = new PreferredStoreVM(mContext, this);

        //助残云店列表
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false));
        // The spacing is given as 1dp, converted to pixels for the screen density, and truncated
        // to an int for the decoration.
        recyclerView.addItemDecoration(new SpaceGridItemDecoration((int)
                TDevice.dipToPx(getResources(), 1f))); // 添加分割线
        adapter = new PreferredStoreListAdapter(R.layout
                .item_preferred_store_list);
        // The custom footer shows the loading, complete and end states driven by loadMoreComplete
        // and loadMoreEnd in loadListData.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemButtonClick(new PreferredStoreListAdapter
                .OnItemButtonClick() {
            @Override
            public void onButtonClickDes(PreferredStoreBean.ListData data,
                                         View view) {
                Intent intent = new Intent(mContext,
                        PreferredGoodsDetailsActivity.class);
                // The detail screen receives only the goods_id extra, not the whole item.
                intent.putExtra("goods_id", data.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickShare(PreferredStoreBean.ListData data,
                                           View view) {

            }

            @Override
            public void onButtonClickDel(PreferredStoreBean.ListData data,
                                         View view) {
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter
                .RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // The counter is raised before the request, so the response arrives with page
                    // above 1 and loadListData appends it. For example, after page 1 loads,
                    // scrolling to the end requests page 2.
                    page++;
                    mVm.getInfo(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        // swipeRefreshLayout shares this activity as its refresh listener with
        // swipeRefreshLayout3.
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);


        //申请列表
        mVm_3 = new ApplicantEntityDcsVM(mContext, this);
        // Unlike the product grid, the application list is a single vertical column.
        LinearLayoutManager layoutManager = new
                LinearLayoutManager(mContext);
        recyclerView3.setLayoutManager(layoutManager);
        adapter_3 = new ApplicantEntityDcsListAdapter(R.layout
                .item_applicantentitiy_dcs_list);
        adapter_3.setLoadMoreView(new CustomLoadMoreView());
        adapter_3.setOnItemClickListener(new
                                                 BaseQuickAdapter.OnItemClickListener() {
                                                     @Override
                                                     public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                         // The item comes from the adapter's current data at
                                                         // the tapped position, so it reflects whatever the
                                                         // last setNewData or addData left there.
                                                         ApplicantEntityDcsListBean.ListData data =
                                                                 (ApplicantEntityDcsListBean.ListData) adapter.getData().get(position);
                                                         // Only two statuses react to a tap. "1" opens the
                                                         // in-progress screen with the whole item as an
                                                         // extra, which requires ListData to be Serializable
                                                         // or Parcelable. "3" opens the failure screen with
                                                         // the item's info text. Any other status, such as
                                                         // "2", does nothing.
                                                         if ("1".equals(data.getStatus())) {
                                                             //申请中
                                                             Intent intent = new Intent(mContext, ApplicantEntityDcsApplyingActivity.class);
                                                             intent.putExtra("data", data);
                                                             startActivity(intent);
                                                         } else if ("3".equals(data.getStatus())) {
                                                             //申请失败
                                                             Intent intent = new Intent(mContext, ApplicantEntityDcsFailsActivity.class);
                                                             intent.putExtra("content", data.getInfo());
                                                             startActivity(intent);
                                                         }
                                                     }
                                                 }
        );
        adapter_3.setOnLoadMoreListener(new BaseQuickAdapter
                .RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Same pattern as the grid: increment first, so loadListData sees page_3 above
                    // 1 and appends.
                    page_3++;
                    mVm_3.getList(user_id, String.valueOf(page_3));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView3);
        recyclerView3.setAdapter(adapter_3);
        // Both refresh layouts share this activity as listener; onRefresh tells them apart by
        // which one is refreshing.
        swipeRefreshLayout3.setOnRefreshListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. The header share text and the tv_add and ll_1
        // to ll_4 views all route here because they were given this activity as their click
        // listener.
        switch (view.getId()) {
            case R.id.text_right:
                //分享链接带上当前用户的id
                final String url = URLConstant.URL_BASE +
                        "yue/index.html?#/pages/pagesB/applyCan/applyCan?pid=" + user_id + "&isZhan=4";
                // The image loads asynchronously as a Bitmap. The dialog is created and shown only
                // inside onResourceReady, so nothing appears until the bitmap has arrived.
                Glide.with(mContext).load("http://img.example/2020-08-24_5f432f7aa0f67.png").asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The thumbnail is kept in the bp field, and both share buttons read it
                        // when pressed.
                        bp = BitmapUtil.createBitmapThumbnail(resource, true);
                        DialogShare dShsre = new DialogShare(mContext);
                        dShsre.show();
                        dShsre.setTitle("分享");
                        dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                            @Override
                            public void onButtonClickWxFriend(View v) {
                                //微信好友
                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", url
                                        , "申请加入助残平台乐小铺", "实现全面小康，残疾人一个也不能少。一键操作，轻松创业，助残平台！", bp, 1);
                                dShsre.dismiss();
                            }

                            @Override
                            public void onButtonClickWxCir(View v) {
                                //微信朋友圈
                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", url
                                        , "申请加入助残平台乐小铺", "实现全面小康，残疾人一个也不能少。一键操作，轻松创业，助残平台！", bp, 2);
                                dShsre.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_add:
                //申请加入资料的表单
                startActivity(new Intent(mContext, ApplicantEntityDcsApplyActivity.class));
                break;
            case R.id.ll_1:
                //我的云店
                startActivity(new Intent(mContext, PreferredStoreMyShopActivity.class));

                break;
            case R.id.ll_2:
                //利润详情
                startActivity(new Intent(mContext, PreferredStoreProfitDetialsActivity.class));
                break;
            case R.id.ll_3:
                //我的订单
                startActivity(new Intent(mContext, PreferredStoreOrderListActivity.class));

                break;
            case R.id.ll_4:
                // Opens PreferredStoreCloudActivity with no extras, like the other header
                // shortcuts.
                startActivity(new Intent(mContext, PreferredStoreCloudActivity.class));
                break;
        }
    }

    @Override
    public void loadListData(PreferredStoreBean data, String
            requestMethod) {
        // Stops the pull-to-refresh spinner, whether or not this response came from a pull.
        swipeRefreshLayout.setRefreshing(false);
        // The two amounts are read from data.getInfo() on every response, including load-more
        // pages, so each page rewrites the header. A response without info would fail here before
        // the list is touched.
        tv_money.setText(data.getInfo().getLj_price());
        tv_money_tixian.setText(data.getInfo().getKtx_price());
        String
                nickname = (String) SharedPrefUtility.getParam(this, "nickname", "");
        String
                face = (String) SharedPrefUtility.getParam(this, "face", "");
        tv_body_title.setText(nickname);
        Glide.with(mContext).load(face).crossFade()
                .error(R.drawable.icon_error_img).into
                (civ_header);

        // Items are present. Page 1 replaces the grid, and later pages are appended one item at a
        // time. loadMoreComplete then re-arms the load-more footer.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {

                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // The list is null or empty. On page 1 the grid is cleared. On later pages the
            // existing items stay, and loadMoreEnd shows the end footer so no more pages are
            // requested. For example, an empty page 3 keeps pages 1 and 2 on screen.
            if (page == 1) {
                //无数据处理
                adapter.setNewData(data.getList());

            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * Both requests sit in one try block. An HttpException from the grid request therefore skips
     * the application request if both layouts are refreshing.
     */
    @Override
    public void onRefresh() {
        try {
            if (swipeRefreshLayout.isRefreshing()) {
                // Resetting to 1 makes loadListData replace the grid instead of appending the
                // fresh first page after old items.
                page = 1;
                mVm.getInfo(user_id, String.valueOf(page));
            }
            if (swipeRefreshLayout3.isRefreshing()) {
                //重置
                page_3 = 1;
                mVm_3.getList(user_id, String.valueOf(page_3));
            }

        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(ApplicantEntityDcsListBean data, String
            requestMethod) {
        // Clears only the application list's spinner. The grid's spinner is cleared by the other
        // overload.
        swipeRefreshLayout3.setRefreshing(false);

        if (data.getList() != null && data.getList().size() > 0) {
            // Only page 1 touches the empty-state views. A non-empty first page hides the label
            // and shows the list.
            if (page_3 == 1) {
                adapter_3.setNewData(data.getList());
                tv_nodata3.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
            } else {

                for (int i = 0; i < data.getList().size(); i++) {
                    adapter_3.addData(data.getList().get(i));
                }
            }
            adapter_3.loadMoreComplete();
        } else {
            // An empty or null first page clears the adapter and swaps the list for the
            // empty-state label. An empty later page leaves both views as they are and only ends
            // load-more.
            if (page_3 == 1) {
                //无数据处理
                adapter_3.setNewData(data.getList());
                tv_nodata3.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
            }
            adapter_3.loadMoreEnd();
        }
    }

    /**
     * Thumbnail built in the share flow's Glide callback. It stays null until the first share
     * image has loaded.
     */
    Bitmap bp;
}
