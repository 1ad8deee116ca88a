/*
 * Shows a two-tab screen. The first tab has a paged two-column grid of goods, with earnings
 * amounts and the user's name and avatar above it. The second tab has a paged single-column list
 * of application records and an empty-state text. PreferredStoreVM and ApplicantEntityDcsVM fetch
 * pages and return them through the two loadListData overloads, one for each view interface. The
 * fields page and page_3 track each list's page, and type records the visible tab so
 * pull-to-refresh reloads only that list. A broadcast registered in onCreate and removed in
 * onDestroy reloads the second list from page 1.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.ApplicantEntityDcsListAdapter;
import com.valnora.sunshine.adapter.PreferredStoreListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.TDevice;
import com.valnora.sunshine.view.IApplicantEntityDcsView;
import com.valnora.sunshine.view.IPreferredStroeView;
import com.valnora.sunshine.viewmodel.ApplicantEntityDcsVM;
import com.valnora.sunshine.viewmodel.PreferredStoreVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.recyclerview.SpaceGridItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

/*
* 悦掌柜
* */

public class PreferredStoreActivity extends BaseActivity implements View.OnClickListener,
        IPreferredStroeView, SwipeRefreshLayout.OnRefreshListener, IApplicantEntityDcsView {


    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    PreferredStoreListAdapter adapter;
    /**
     * 1-based page of the grid. Refresh resets it to 1 and each load-more adds one before the
     * request. loadListData compares it with 1 to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Plays the same role as page, but for the application list. It is also reset to 1 when the
     * update broadcast arrives.
     */
    int page_3 = 1;

    TextView tv_body_title;
    CircleImageView civ_header;
    TextView tv_money;
    TextView tv_money_tixian;

    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    LinearLayout ll_4;


    ImageView iv_body_1;
    ImageView iv_body_2;
    ImageView iv_body_3;

    TextView tv_body_1;
    TextView tv_body_2;
    TextView tv_body_3;

    LinearLayout ll_body_1;
    LinearLayout ll_body_2;
    LinearLayout ll_body_3;

    /**
     * Active tab: 1 after ll_body_1 is clicked and 3 after ll_body_3. It starts at 1 to match the
     * initially highlighted tab, and onRefresh reads it to pick which list to reload.
     */
    int type = 1;

    SwipeRefreshLayout swipeRefreshLayout3;
    RecyclerView recyclerView3;
    ApplicantEntityDcsListAdapter adapter_3;
    TextView tv_nodata3;

    PreferredStoreVM mVm;
    ApplicantEntityDcsVM mVm_3;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same action string as the addAction call in onCreate, so the two strings must
        // stay identical.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.applicantentity_dcs");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_store);

        setTitle("悦掌柜");

        // mVm and mVm_3 are assigned only in initData, so these first-page requests need initData
        // to have run already. An HttpException is only printed and the screen carries on without
        // that page.
        try {
            mVm.getInfo(user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }

        try {
            mVm_3.getList(user_id, String.valueOf(page_3));
        } catch (HttpException e) {
            e.printStackTrace();
        }


        // On this action the application list restarts at page 1. loadListData then calls
        // setNewData, which replaces every page loaded so far.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.updata.applicantentity_dcs", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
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
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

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

        iv_body_1 = (ImageView) findViewById(R.id.iv_body_1);
        iv_body_2 = (ImageView) findViewById(R.id.iv_body_2);
        iv_body_3 = (ImageView) findViewById(R.id.iv_body_3);

        tv_body_1 = (TextView) findViewById(R.id.tv_body_1);
        tv_body_2 = (TextView) findViewById(R.id.tv_body_2);
        tv_body_3 = (TextView) findViewById(R.id.tv_body_3);

        ll_body_1 = (LinearLayout) findViewById(R.id.ll_body_1);
        ll_body_1.setOnClickListener(this);
        ll_body_2 = (LinearLayout) findViewById(R.id.ll_body_2);
        ll_body_2.setOnClickListener(this);
        ll_body_3 = (LinearLayout) findViewById(R.id.ll_body_3);
        ll_body_3.setOnClickListener(this);


        swipeRefreshLayout3 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout3);
        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        // The application list's empty-state text is looked up by the tv_nodata id.
        tv_nodata3 = (TextView) findViewById(R.id.tv_nodata);
    }

    @Override
    protected void initData() {
        super.initData();


        mVm = new PreferredStoreVM(mContext, this);
        // Two vertical columns. The decoration adds a 1 dp gap, converted to pixels for the
        // current screen density.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
        adapter = new PreferredStoreListAdapter(R.layout.item_preferred_store_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Only the details button acts: it opens the goods details screen with the item's
        // goods_id. The share and delete callbacks do nothing here.
        adapter.setOnItemButtonClick(new PreferredStoreListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(PreferredStoreBean.ListData data, View v) {
                Intent intent = new Intent(mContext, PreferredGoodsDetailsActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickShare(PreferredStoreBean.ListData data, View v) {

            }

            @Override
            public void onButtonClickDel(PreferredStoreBean.ListData data, View v) {

            }
        });

        // Fires when the grid scrolls near its end. It advances page and fetches that page; since
        // page is then above 1, loadListData appends the result.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                try {
                    page = page + 1;
                    mVm.getInfo(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);
        // Both swipe containers use this activity as listener, so onRefresh relies on type to
        // decide which list to reload.
        swipeRefreshLayout.setOnRefreshListener(this);


        mVm_3 = new ApplicantEntityDcsVM(mContext, this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        recyclerView3.setLayoutManager(layoutManager2);
        adapter_3 = new ApplicantEntityDcsListAdapter(R.layout.item_applicantentitiy_dcs_list);
        adapter_3.setLoadMoreView(new CustomLoadMoreView());
        // Behaviour depends on the record's status. Status "1" opens the in-progress screen with
        // the whole record as an extra, which putExtra accepts only if ListData is Serializable or
        // Parcelable. Status "3" opens the failure screen with the record's info text. Any other
        // status does nothing.
        adapter_3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ApplicantEntityDcsListBean.ListData data = (ApplicantEntityDcsListBean.ListData) adapter.getData().get(position);

                if ("1".equals(data.getStatus())) {

                    Intent intent = new Intent(mContext, ApplicantEntityDcsApplyingActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);

                } else if ("3".equals(data.getStatus())) {

                    Intent intent = new Intent(mContext, ApplicantEntityDcsFailsActivity.class);
                    intent.putExtra("content", data.getInfo());
                    startActivity(intent);

                }

            }
        });
        // Same load-more scheme as the grid, driven by page_3 and mVm_3.
        adapter_3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                try {
                    page_3 = page_3 + 1;
                    mVm_3.getList(user_id, String.valueOf(page_3));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView3);
        recyclerView3.setAdapter(adapter_3);
        swipeRefreshLayout3.setOnRefreshListener(this);

    }

    @Override
    public void onClick(View v) {

        // text_right opens the apply screen. ll_1 to ll_4 each start the activity named in their
        // case, with no extras.
        switch (v.getId()) {

            case R.id.text_right:
                startActivity(new Intent(mContext, ApplicantEntityDcsApplyActivity.class));
                break;
            case R.id.ll_1:
                startActivity(new Intent(mContext, PreferredStoreMyShopActivity.class));
                break;
            case R.id.ll_2:
                startActivity(new Intent(mContext, PreferredStoreProfitDetialsActivity.class));
                break;
            case R.id.ll_3:
                startActivity(new Intent(mContext, PreferredStoreOrderListActivity.class));
                break;
            case R.id.ll_4:
                startActivity(new Intent(mContext, PreferredStoreCloudActivity.class));
                break;


            // Selects the first tab: highlights its icon and text, greys the third tab, shows the
            // grid and hides the list. It sets type to 1 and hides the header's right text, so the
            // add action is offered only on the second tab.
            case R.id.ll_body_1:
                iv_body_1.setImageResource(R.drawable.icon_yue_tab_1_pressed);
                iv_body_2.setImageResource(R.drawable.icon_yue_tab_2);
                iv_body_3.setImageResource(R.drawable.icon_yue_tab_3);

                tv_body_1.setTextColor(getResources().getColor(R.color.color_pp_bg1));
                tv_body_2.setTextColor(getResources().getColor(R.color.color_gray_999));
                tv_body_3.setTextColor(getResources().getColor(R.color.color_gray_999));

                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout3.setVisibility(View.GONE);

                type = 1;
                setTitle("悦掌柜");
                mHeadRightText.setVisibility(View.GONE);
                break;

            // Selects the second tab: swaps the highlight, shows the application list and hides
            // the grid. It sets type to 3 and shows the header's right text as "添加", with this
            // activity as its click listener.
            case R.id.ll_body_3:
                iv_body_1.setImageResource(R.drawable.icon_yue_tab_1);
                iv_body_2.setImageResource(R.drawable.icon_yue_tab_2);
                iv_body_3.setImageResource(R.drawable.icon_yue_tab_3_pressed);

                tv_body_1.setTextColor(getResources().getColor(R.color.color_gray_999));
                tv_body_2.setTextColor(getResources().getColor(R.color.color_gray_999));
                tv_body_3.setTextColor(getResources().getColor(R.color.color_pp_bg1));

                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout3.setVisibility(View.VISIBLE);

                type = 3;
                setTitle("助残云店");
                mHeadRightText.setVisibility(View.VISIBLE);
                mHeadRightText.setText("添加");
                mHeadRightText.setOnClickListener(this);


                break;
        }


    }

    @Override
    public void loadListData(PreferredStoreBean data, String msg) {
        // Stops the grid's refresh spinner whether the response came from a refresh, the first
        // load or a load-more.
        swipeRefreshLayout.setRefreshing(false);

        // Both amounts are shown exactly as returned. Name and avatar come from values stored
        // under "nickname" and "face", defaulting to empty strings. A failed avatar load shows
        // icon_error_img.
        tv_money.setText(data.getInfo().getLj_price());
        tv_money_tixian.setText(data.getInfo().getKtx_price());

        String name = (String) SharedPrefUtility.getParam(this, "nickname", "");
        String pic = (String) SharedPrefUtility.getParam(this, "face", "");

        tv_body_title.setText(name);
        Glide.with(mContext).load(pic).crossFade().error(R.drawable.icon_error_img).into(civ_header);


        // A non-empty page 1 replaces the grid; later pages are appended item by item, and
        // loadMoreComplete lets the next load-more fire. An empty or null list on page 1 clears
        // the grid with that list, and loadMoreEnd stops paging. For example, refresh loads 6
        // items, page 2 appends 6 more for 12 in total, and an empty page 3 ends paging.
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
            if (page == 1) {
                adapter.setNewData(data.getList());
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * Reloads page 1 of the visible tab's list only. A refresh while type is 3 leaves the grid's
     * page untouched.
     */
    @Override
    public void onRefresh() {
        try {
            if (type == 1) {
                page = 1;
                mVm.getInfo(user_id, String.valueOf(page));
            }

            if (type == 3) {
                page_3 = 1;
                mVm_3.getList(user_id, String.valueOf(page_3));
            }

        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(ApplicantEntityDcsListBean data, String msg) {
        swipeRefreshLayout3.setRefreshing(false);

        // Follows the grid's paging rules, and on page 1 also toggles visibility. Items present
        // show the list and hide tv_nodata3; no items show tv_nodata3 and hide the list. An empty
        // later page only ends load-more and keeps the loaded items visible.
        if (data.getList() != null && data.getList().size() > 0) {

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
            if (page_3 == 1) {
                adapter_3.setNewData(data.getList());
                tv_nodata3.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
            }
            adapter_3.loadMoreEnd();
        }

    }


}
