/*
 * Shows the user's sign-in gift box as a paged list with two status tabs, pull-to-refresh and a
 * rules dialog. Choosing a tab sets status to "0" or "1". A tab switch or pull-to-refresh resets
 * page to 1, load-more raises it, and every path calls mVm.getList with the user, page and status.
 * loadListData keeps the latest response, which holds the rule text shown by the right header
 * button, and replaces or appends list rows depending on page.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.SignGiftListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.SignGiftListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.ISignGiftListView;
import com.valnora.sunshine.viewmodel.SignGiftListVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogWebDetails;

/**
 * @描述 : 签到有礼列表页面
 */
public class SignGiftListActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,ISignGiftListView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    SignGiftListVM mVm;
    TextView tv_body_1;
    TextView tv_body_2;
    TextView tv_nodata;
    /**
     * Page number starting at 1; load-more increments it, while tab switches and refresh reset it.
     */
    int page = 1;
    /**
     * Status filter sent to getList: "0" for the first tab, "1" for the second.
     */
    String status = "0";
    SignGiftListAdapter adapter;
    /**
     * Latest list response, which also holds the rule text. It stays null until the first load
     * arrives, and until then the rule button does nothing.
     */
    SignGiftListBean signGiftListBean;

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        tv_body_1 = (TextView)findViewById(R.id.tv_body_1);
        tv_body_1.setOnClickListener(this);
        tv_body_2 = (TextView)findViewById(R.id.tv_body_2);
        tv_body_2.setOnClickListener(this);
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new SignGiftListVM(mContext,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SignGiftListAdapter(R.layout.item_sign_gift_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SignGiftListBean.ListData bean = (SignGiftListBean.ListData)adapter.getData().get(position);
                // Only status "0" items open goods details, passing shop_type "0"; taps on other
                // items do nothing.
                if("0".equals(bean.getStatus())){
                    Intent intent = new Intent(mContext,GoodsDetailsActivity.class);
                    intent.putExtra("goods_id",bean.getGoods_id());
                    intent.putExtra("shop_type","0");
                    startActivity(intent);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Incremented before the request so loadListData sees page greater than 1 and
                    // appends. An HttpException leaves page already advanced.
                    page++;
                    mVm.getList(user_id,String.valueOf(page),status);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        },recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_gift_list);
        setTitle("我的宝箱");
        // The right header text acts as the rules button, handled by the text_right case in
        // onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("规则");
        mHeadRightText.setOnClickListener(this);
        try {
            // Initial load: page 1 with status "0", matching the first tab.
            mVm.getList(user_id,String.valueOf(page),status);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_right:
                // Without a loaded response there is no rule text, so the tap is ignored.
                if (signGiftListBean == null) {
                    break;
                }
                DialogWebDetails dialogDesYesNo = new DialogWebDetails(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setData("签到规则说明",signGiftListBean.getMy_box_rule());
                dialogDesYesNo.setOnItemButtonClick(new DialogWebDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
                break;
            case R.id.tv_body_1:
                // Each tab sets its status, highlights its own label, grays the other and reloads
                // from page 1 so the reply replaces the list.
                status = "0";
                tv_body_1.setTextColor(mContext.getResources().getColor(R.color.color_app));
                tv_body_2.setTextColor(mContext.getResources().getColor(R.color.color_gray_666));
                try {
                    page = 1;
                    mVm.getList(user_id,String.valueOf(page),status);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_body_2:
                status = "1";
                tv_body_1.setTextColor(mContext.getResources().getColor(R.color.color_gray_666));
                tv_body_2.setTextColor(mContext.getResources().getColor(R.color.color_app));
                try {
                    page = 1;
                    mVm.getList(user_id,String.valueOf(page),status);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Pull-to-refresh reloads the current status tab from page 1; loadListData then clears
            // the spinner.
            page = 1;
            mVm.getList(user_id,String.valueOf(page),status);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(SignGiftListBean data, String message) {
        // Every response is kept, including later pages, so the rule text reflects the newest
        // reply.
        signGiftListBean = data;
        // Stops the refresh spinner for any reply, whether the reply came from a refresh or not.
        swipeRefreshLayout.setRefreshing(false);
        // Non-empty data on page 1 replaces the rows and brings the list back from the empty
        // state. Later pages are appended. loadMoreComplete re-arms loading of the next page.
        if(data.getList() != null && data.getList().size() > 0){
            if(page == 1){
                adapter.setNewData(data.getList());
                tv_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                for(int i=0;i<data.getList().size();i++){
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
        }else{
            // An empty or null first page shows tv_nodata in place of the list. loadMoreEnd stops
            // further paging, whichever page came back empty.
            if(page == 1){
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.setNewData(data.getList());
            }
            adapter.loadMoreEnd();
        }
    }
}
