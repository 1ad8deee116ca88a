/*
 * Shows two paged lists on one screen: a two-column store list and a list of applicant records.
 * The store list's header carries the user's name, avatar, earnings totals and six shortcut
 * entries. Each list has its own view model, adapter, page counter and refresh layout. The view
 * models answer through the two loadListData overloads, which are told apart by bean type.
 * fetchData loads both lists at their current pages, while pulls and load-more requests act on one
 * list each, and an app broadcast registered in initData reloads them from page 1.
 */
package com.valnora.sunshine.actview.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.ApplicantEntityDcsApplyingActivity;
import com.valnora.sunshine.actview.ApplicantEntityDcsFailsActivity;
import com.valnora.sunshine.actview.PreferredGoodsDetailsActivity;
import com.valnora.sunshine.actview.PreferredStoreCloudActivity;
import com.valnora.sunshine.actview.PreferredStoreMyHelpActivity;
import com.valnora.sunshine.actview.PreferredStoreMyShopActivity;
import com.valnora.sunshine.actview.PreferredStoreOrderListActivity;
import com.valnora.sunshine.actview.PreferredStoreProfitDetialsActivity;
import com.valnora.sunshine.actview.WithdrawalActivity;
import com.valnora.sunshine.adapter.ApplicantEntityDcsListAdapter;
import com.valnora.sunshine.adapter.PreferredStoreListAdapter;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.view.IApplicantEntityDcsView;
import com.valnora.sunshine.view.IPreferredStroeView;
import com.valnora.sunshine.viewmodel.ApplicantEntityDcsVM;
import com.valnora.sunshine.viewmodel.PreferredStoreVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CloudStoreFragment extends LazyLoadFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, IApplicantEntityDcsView, IPreferredStroeView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout3;
    RecyclerView recyclerView3;
    /**
     * mVm, adapter and page drive the store list, and the _3 fields drive the applicant list. The
     * two page counters move independently, each starting at 1.
     */
    PreferredStoreVM mVm;
    PreferredStoreListAdapter adapter;
    ApplicantEntityDcsVM mVm_3;
    ApplicantEntityDcsListAdapter adapter_3;
    int page = 1;
    int page_3 = 1;
    /**
     * 1 is the store list, 3 the applicant list. Nothing changes it from 1, so the update broadcast
     * reloads the store list along with the applicant list.
     */
    int type = 1;
    /**
     * Views of the store list header, bound in initData after the header layout is inflated.
     */
    CircleImageView civ_header;
    TextView tv_body_title;
    TextView tv_money;
    TextView tv_money_tixian;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    LinearLayout ll_4;
    TextView tv_mingxi;
    TextView tv_tixain;
    /**
     * No-data text for the applicant list only; the store list has none.
     */
    private TextView tv_nodata3;

    /**
     * Unregisters by the same action string that initData registers, so the two strings must stay
     * identical.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除广播接收者
        BroadcastManager.getInstance(context).destroy("com.valnora.laifucun.updata.applicantentity_dcs");
    }

    /**
     * Left empty, since both view models are created in initData instead.
     */
    @Override
    protected void injectPresenter() {

    }

    //子类去实现该方法复写自己的xml
    protected int attachLayoutId() {
        return R.layout.fragment_cloud_store;
    }

    protected void initView(View mView) {
        swipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        swipeRefreshLayout3 = mView.findViewById(R.id.swipeRefreshLayout3);
        recyclerView3 = mView.findViewById(R.id.recyclerView3);
        tv_nodata3=mView.findViewById(R.id.tv_nodata);
    }

    /**
     * Sets up the store list, then the applicant list, then the broadcast receiver and finally the
     * store header. BaseFragment calls this after initView, so the views used here are already
     * bound.
     */
    protected void initData() throws NullPointerException {
        // context is set again from the host activity, the same source BaseFragment.onCreate uses.
        context = getActivity();
        mVm = new PreferredStoreVM(context, this);
        // Two store items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        adapter = new PreferredStoreListAdapter(R.layout.item_preferred_store_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Only the details button acts, opening goods details for the item's goods_id. Share and
        // delete do nothing.
        adapter.setOnItemButtonClick(new PreferredStoreListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(PreferredStoreBean.ListData data, View v) {
                Intent intent = new Intent(context, PreferredGoodsDetailsActivity.class);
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
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Raised before the request, so loadListData sees a page above 1 and appends
                    // the result.
                    page++;
                    mVm.getInfo(user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // Both refresh layouts share this fragment as listener. onRefresh picks a list by which
        // layout was pulled, that is, which one is refreshing.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Second list: applicant records in a single-column linear layout.
        mVm_3 = new ApplicantEntityDcsVM(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView3.setLayoutManager(layoutManager);
        adapter_3 = new ApplicantEntityDcsListAdapter(R.layout.item_applicantentitiy_dcs_list);
        adapter_3.setLoadMoreView(new CustomLoadMoreView());
        adapter_3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApplicantEntityDcsListBean.ListData data = (ApplicantEntityDcsListBean.ListData) adapter.getData().get(position);
                // Status "1" opens the in-progress screen with the whole record. Status "3" opens
                // the failure screen with only the record's info text. Any other status does
                // nothing on tap.
                if ("1".equals(data.getStatus())) {
                    Intent intent = new Intent(context, ApplicantEntityDcsApplyingActivity.class);//申请中
                    intent.putExtra("data", data);
                    startActivity(intent);
                } else if ("3".equals(data.getStatus())) {
                    Intent intent = new Intent(context, ApplicantEntityDcsFailsActivity.class);//未通过
                    intent.putExtra("content", data.getInfo());
                    startActivity(intent);
                }
            }
        });
        adapter_3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Same scheme as the store list: page_3 goes up first, so the reply is
                    // appended.
                    page_3++;
                    mVm_3.getList(user_id, String.valueOf(page_3));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView3);
        recyclerView3.setAdapter(adapter_3);
        swipeRefreshLayout3.setOnRefreshListener(this);
        // When this action arrives, the applicant list (and, while type is 1, the store list) is
        // reloaded from page 1, as a pull to refresh would do.
        BroadcastManager.getInstance(context).addAction("com.valnora.laifucun.updata.applicantentity_dcs", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (type == 1) {
                        page = 1;
                        mVm.getInfo(user_id, String.valueOf(page));
                    }
                    page_3 = 1;
                    mVm_3.getList(user_id, String.valueOf(page_3));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });

        // The header is inflated without a parent and added to the store adapter, so it scrolls
        // with the store grid. Its six clickable entries all route to onClick.
        View viewBase = View.inflate(context, R.layout.layout_fragment_cloud_store_header, null);
        adapter.addHeaderView(viewBase);
        tv_body_title = viewBase.findViewById(R.id.tv_body_title);
        civ_header = viewBase.findViewById(R.id.civ_header);
        tv_money = viewBase.findViewById(R.id.tv_money);
        tv_money_tixian = viewBase.findViewById(R.id.tv_money_tixian);
        ll_1 = viewBase.findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2 = viewBase.findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        ll_3 = viewBase.findViewById(R.id.ll_3);
        ll_3.setOnClickListener(this);
        ll_4 = viewBase.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(this);
        tv_mingxi = viewBase.findViewById(R.id.tv_mingxi);
        tv_mingxi.setOnClickListener(this);
        tv_tixain = viewBase.findViewById(R.id.tv_tixain);
        tv_tixain.setOnClickListener(this);

    }

    /**
     * Requests both lists at whatever pages the counters hold, without resetting them. On a fresh
     * fragment both are 1.
     */
    @Override
    public void fetchData() {
        try {
            mVm.getInfo(user_id, String.valueOf(page));
            mVm_3.getList(user_id, String.valueOf(page_3));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each header entry starts one screen and passes no extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                startActivity(new Intent(context, PreferredStoreMyShopActivity.class));
                break;
            case R.id.ll_2:
                startActivity(new Intent(context, PreferredStoreMyHelpActivity.class));
                break;
            case R.id.ll_3:
                startActivity(new Intent(context, PreferredStoreOrderListActivity.class));

                break;
            case R.id.ll_4:
                startActivity(new Intent(context, PreferredStoreCloudActivity.class));
                break;
            case R.id.tv_mingxi:
                startActivity(new Intent(context, PreferredStoreProfitDetialsActivity.class));
                break;
            case R.id.tv_tixain:
                startActivity(new Intent(context, WithdrawalActivity.class));

                break;
        }
    }


    @Override
    public void onRefresh() {
        try {
            // Each layout is checked separately, so if both are refreshing, both lists reload. A
            // layout that is not refreshing keeps its page.
            if (swipeRefreshLayout.isRefreshing()) {
                page = 1;
                mVm.getInfo(user_id, String.valueOf(page));
            }
            if (swipeRefreshLayout3.isRefreshing()) {
                page_3 = 1;
                mVm_3.getList(user_id, String.valueOf(page_3));
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }


    /**
     * The progress and failure callbacks take no action. Only the loadListData overloads change
     * the views.
     */
    @Override
    public void loadStart(int type) {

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

    @Override
    public void loadListData(ApplicantEntityDcsListBean data, String message) {
        // Applicant replies stop only the applicant layout's spinner.
        swipeRefreshLayout3.setRefreshing(false);
        if (data.getList() != null && data.getList().size() > 0) {
            // The first page replaces the rows and shows the list. Later pages are appended item
            // by item, so page_3 2 adds its rows under those of page 1.
            if (page_3 == 1) {
                adapter_3.setNewData(data.getList());
                tv_nodata3.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);

            } else {
                for (int i=0;i<data.getList().size();i++){
                    adapter_3.addData(data.getList().get(i));
                }
            }
            adapter_3.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the no-data text, while an empty later
            // page keeps them. loadMoreEnd then stops further load-more calls.
            if (page_3==1) {
                adapter_3.setNewData(data.getList());
                tv_nodata3.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);

            }
            adapter_3.loadMoreEnd();
        }
    }

    /**
     * Store replies also refresh the header, on every page and not only the first.
     */
    @Override
    public void loadListData(PreferredStoreBean data, String message) {
        swipeRefreshLayout.setRefreshing(false);
        // getInfo must be non-null in every reply, since both totals are read from it before the
        // list is checked.
        tv_money.setText(data.getInfo().getLj_price());
        tv_money_tixian.setText(data.getInfo().getKtx_price());
        // Name and avatar come from stored preferences rather than from the reply, each defaulting
        // to an empty string.
        String nickname = (String) SharedPrefUtility.getParam(context, "nickname", "");
        String face = (String) SharedPrefUtility.getParam(context, "face", "");
        tv_body_title.setText(nickname);
        // Glide shows icon_error_img when the avatar cannot be loaded.
        Glide.with(context).load(face).crossFade().error(R.drawable.icon_error_img).into(civ_header);
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (int i=0;i<data.getList().size();i++){
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the grid items while the header stays in place. No
            // no-data view is shown for this list.
            if (page==1) { adapter.setNewData(data.getList());}
            adapter.loadMoreEnd();
        }
    }
}
