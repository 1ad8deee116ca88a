/*
 * Shop search screen that shows saved search terms and hot terms, then a two-column grid of goods
 * that pages in as the user scrolls. Saved terms live in one comma-joined shared-preference string
 * under "opt_search_history". setHistoryDown and setHistoryUp rebuild the chip row and the history
 * list from that string. Searches, chip taps, sort tabs and the price dialog all reset page to 1
 * and ask mVm for goods; load-more raises page first. The goods callback then replaces the grid
 * when page is 1 and appends otherwise. The fields page, order, da, xiao, cate_id and cate_name
 * are shared across these paths, so every request carries the current sort and price range.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.HomePageGoodsListAdapter;
import com.valnora.sunshine.adapter.OptShopHistoryListAdapter;
import com.valnora.sunshine.adapter.OptShopHotListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.view.IOptShopSearchHistoryView;
import com.valnora.sunshine.viewmodel.OptShopHistoryVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogOpt;
import com.valnora.sunshine.widget.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the view callback passed to OptShopHistoryVM, receiving the history and goods
 * results through loadHistoryListData and loadSuccessGoodsListComplete.
 */
public class OptShopSearchHistoryActivity extends BaseActivity implements View.OnClickListener, IOptShopSearchHistoryView {
    Button btn_body_left;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    ImageView iv_del;

    LinearLayout ll_history, ll_hot_ci, ll_goods, ll_nodata;
    TextView tv_search;
    EditText et_search;

    XCFlowLayout flowlayout;
    OptShopHistoryVM mVm;
    OptShopHistoryListAdapter adapter;
    OptShopHotListAdapter adapter1;

    HomePageGoodsListAdapter adapter2;//商品信息adapter
    /**
     * 1-based page of the goods grid. Load-more raises it before each request, and every other
     * request sets it back to 1. loadSuccessGoodsListComplete reads it to choose between replacing
     * the grid and appending to it.
     */
    int page = 1;
    TextView tv_body1, tv_body2, tv_body3, tv_body4;//综合  销量  价格
    LinearLayout ll_body3;
    ImageView iv_body3;
    /**
     * Category extras from the launching Intent; either may be null. A category request is made
     * only while cate_id is non-empty and et_search still holds exactly cate_name.
     */
    String cate_id, cate_name;
    DialogOpt dialogOpt;
    /**
     * Low (xiao) and high (da) price bounds from DialogOpt. They are null until the dialog is
     * confirmed, set to "" on reset, and passed to the view model as da then xiao.
     */
    String xiao, da;
    /**
     * tv_body1 sets 1 and tv_body2 sets 2; ll_body3 switches between 3 and 4.
     */
    int order = 1;//排序   3价格降序,4价格升序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt_shop_search_history);
        setTitle("优选商城");
        setHeadVisibility(View.GONE);
        // mVm, cate_id and et_search are used here, so initData and initView must already have
        // run. With no category, only the user's list data is requested. With one, the screen
        // opens on that category's goods at page 1 with order 1 and da and xiao still null.
        if (TextUtils.isEmpty(cate_id)) {
            try {
                mVm.getListData(user_id);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mVm.getHomePageGoodsCateIdListData(user_id, String.valueOf(page), cate_id, String.valueOf(order), da, xiao);
                // Puts the category name in the search box; while it stays there, load-more pages
                // the category.
                et_search.setText(cate_name);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        btn_body_left = findViewById(R.id.btn_body_left);
        btn_body_left.setOnClickListener(this);
        iv_del = findViewById(R.id.iv_del);
        iv_del.setOnClickListener(this);
        ll_history = findViewById(R.id.ll_history);
        ll_hot_ci = findViewById(R.id.ll_hot_ci);
        ll_goods = findViewById(R.id.ll_goods);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        flowlayout = findViewById(R.id.flowlayout);
        ll_nodata = findViewById(R.id.ll_nodata);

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
    }

    @Override
    protected void initData() {
        super.initData();
        // A null extra counts as empty for TextUtils.isEmpty, so a launch without a category takes
        // the plain search path everywhere.
        cate_id = getIntent().getStringExtra("cate_id");
        cate_name = getIntent().getStringExtra("cate_name");
        mVm = new OptShopHistoryVM(mContext, this);
        // History items sit three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        adapter = new OptShopHistoryListAdapter(R.layout.item_opt_shop_history_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot items share the history item type, so the same title-based search works for
                // both lists.
                OptSearchHistoryListBean.ListData data = (OptSearchHistoryListBean.ListData) adapter.getData().get(position);
                // Resetting page makes the response replace the grid. The three-argument request
                // sends no order or price range.
                page = 1;
                et_search.setText(data.getTitle());

                try {
                    mVm.getHomePageGoodsListData(user_id, String.valueOf(page), data.getTitle());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);


        // Hot terms and goods both use two columns.
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        adapter1 = new OptShopHotListAdapter(R.layout.item_opt_shop_hot_list);
        adapter1.setLoadMoreView(new CustomLoadMoreView());
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OptSearchHistoryListBean.ListData data = (OptSearchHistoryListBean.ListData) adapter.getData().get(position);
                page = 1;
                et_search.setText(data.getTitle());
                try {
                    mVm.getHomePageGoodsListData(user_id, String.valueOf(page), data.getTitle());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView1.setAdapter(adapter1);

        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        adapter2 = new HomePageGoodsListAdapter(R.layout.item_homepage_goods_list);
        adapter2.setLoadMoreView(new CustomLoadMoreView());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the goods detail screen, passing goods_id as a string and shop_type "0".
                HomePageGoodsListBean data = (HomePageGoodsListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_type", "0");
                startActivity(intent);
            }
        });

        // Passing recyclerView2 binds load-more to scrolling near the end of the goods grid.
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // page is raised before the request, so the response handler sees a value
                    // above 1 and appends. For example, after page 1 has loaded, the first scroll
                    // asks for page 2.
                    page += 1;
                    // With cate_name "Tea" and the box still reading "Tea", the next category page
                    // is fetched. Once the user edits the box, it pages the keyword search
                    // instead, keeping order and price range.
                    if (!TextUtils.isEmpty(cate_id) && cate_name.equals(et_search.getText().toString())) {
                        mVm.getHomePageGoodsCateIdListData(user_id, String.valueOf(page), cate_id, String.valueOf(order), da, xiao);
                    } else {
                        mVm.getHomePageGoodsListData(user_id, String.valueOf(page), String.valueOf(order), da, xiao, et_search.getText().toString().trim());
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView2);

        recyclerView2.setAdapter(adapter2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_body_left:
                finish();
                break;
            // Clears only the stored terms and the history list, then hides the history panel; hot
            // terms are untouched.
            case R.id.iv_del://删除历史记录
                SharedPrefUtility.removeParam(mContext, "opt_search_history");
                adapter.setNewData(null);
                ll_history.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // A new search always starts from page 1, so its results replace the grid.
                page = 1;
                try {
                    // Only a non-empty trimmed term is saved, but the search below runs either
                    // way.
                    if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        // The first term is stored alone; later terms are joined on with a comma.
                        String str_history = (String) SharedPrefUtility.getParam(mContext, "opt_search_history", "");
                        if (TextUtils.isEmpty(str_history)) {
                            SharedPrefUtility.setParam(mContext, "opt_search_history", et_search.getText().toString().trim());
                        } else {
                            String str_history1;
                            String[] strs = str_history.split(",");
                            int jj = 0;
                            // Counts exact matches so a term already stored is not added twice.
                            // With "shoes,hat" stored, "hat" changes nothing, while "bag" stores
                            // "shoes,hat,bag".
                            for (int i = 0; i < strs.length; i++) {
                                if (et_search.getText().toString().trim().equals(strs[i])) {
                                    jj++;
                                }
                            }
                            if (jj == 0) {
                                str_history1 = str_history + "," + et_search.getText().toString().trim();
                                SharedPrefUtility.setParam(mContext, "opt_search_history", str_history1);
                            }

                        }
                    }
                    // The chip row is not rebuilt here, so a newly saved term shows only when
                    // setHistoryDown or setHistoryUp runs next.
                    mVm.getHomePageGoodsListData(user_id, String.valueOf(page), et_search.getText().toString().trim());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_body1:
                // Each sort tab marks itself green, greys the other three, sets order and reloads
                // from page 1.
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
            case R.id.ll_body3:
                tv_body1.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body2.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body3.setTextColor(getResources().getColor(R.color.color_green));
                tv_body4.setTextColor(getResources().getColor(R.color.color_gray_333));
                // Repeated taps alternate the price sort. From any other tab the first tap gives 3
                // with a down arrow, the next gives 4 with an up arrow, and the third gives 3
                // again.
                if (order != 3) {
                    iv_body3.setImageResource(R.drawable.arrow_down_black1);
                    order = 3;
                } else {
                    iv_body3.setImageResource(R.drawable.arrow_up_black1);
                    order = 4;
                }

                upListData();
                break;
            case R.id.tv_body4:
                tv_body1.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body2.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body3.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_body4.setTextColor(getResources().getColor(R.color.color_green));
                // The dialog and its button listener are made once, on the first tap. Later taps
                // only show it again if it is hidden, so an earlier price range stays in the
                // dialog's care.
                if (dialogOpt == null) {
                    dialogOpt = new DialogOpt(mContext);
                    dialogOpt.show();
                    dialogOpt.setOnItemButtonClick(new DialogOpt.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view, String priceDi, String priceGao) {
                            dialogOpt.dismiss();
                            // Confirming stores the high bound in da and the low bound in xiao,
                            // then reloads page 1 with them.
                            da = priceGao;
                            xiao = priceDi;
                            upListData();
                        }

                        @Override
                        public void onButtonClickReset(View view) {
                            dialogOpt.dismiss();
                            // Reset sends empty strings rather than null from then on.
                            da = "";
                            xiao = "";
                            upListData();
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogOpt.dismiss();
                        }
                    });
                } else {
                    if (!dialogOpt.isShowing()) {
                        dialogOpt.show();
                    }
                }
                break;
        }
    }


    /**
     * Expanded history: a chip for each of the first 20 stored terms, then a collapse toggle,
     * which is always added. The history adapter and panel visibility are left as they are.
     */
    private void setHistoryUp() {
        flowlayout.removeAllViews();
        List<OptSearchHistoryListBean.ListData> list = new ArrayList<>();
        // Stored terms come back in the order they were saved, oldest first.
        String str_history = (String) SharedPrefUtility.getParam(mContext, "opt_search_history", "");

        String[] strs = str_history.split(",");
        // One params object is shared by every chip in the row; margins are in pixels.
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        for (int i = 0; i < strs.length; i++) {
            if (i < 20) {
                OptSearchHistoryListBean.ListData d = new OptSearchHistoryListBean.ListData();
                d.setTitle(strs[i]);
                list.add(d);
                final TextView view = new TextView(mContext);
                view.setText(strs[i]);
                view.setTextColor(Color.BLACK);
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.opt_shop_search_history_txt));
                flowlayout.addView(view, lp);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip tap runs the same page-1 keyword search as a list tap, without
                        // order or price range.
                        page = 1;
                        et_search.setText(view.getText().toString());
                        try {
                            mVm.getHomePageGoodsListData(user_id, String.valueOf(page), view.getText().toString());
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        // The collapse toggle has no text; its icon is the background, and tapping it returns to
        // the short view.
        final TextView view = new TextView(this);
        view.setText("");
        view.setTextColor(Color.BLACK);
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_up_search));
        flowlayout.addView(view, lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHistoryDown();
            }
        });
    }

    /**
     * Collapsed history: up to 10 chips, an expand toggle only when more terms exist, and the same
     * capped terms fed to the history list. With nothing stored, the list is cleared and the panel
     * hidden.
     */
    private void setHistoryDown() {
        flowlayout.removeAllViews();
        String str_history = (String) SharedPrefUtility.getParam(mContext, "opt_search_history", "");
        if (TextUtils.isEmpty(str_history)) {
            adapter.setNewData(null);
            ll_history.setVisibility(View.GONE);
        } else {

            List<OptSearchHistoryListBean.ListData> list = new ArrayList<>();
            String[] strs = str_history.split(",");
            final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            lp.topMargin = 5;
            lp.bottomMargin = 5;
            for (int i = 0; i < strs.length; i++) {
                if (i < 10) {
                    OptSearchHistoryListBean.ListData d = new OptSearchHistoryListBean.ListData();
                    d.setTitle(strs[i]);
                    list.add(d);
                    final TextView view = new TextView(this);
                    view.setText(strs[i]);
                    view.setTextColor(Color.BLACK);
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.opt_shop_search_history_txt));
                    flowlayout.addView(view, lp);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            et_search.setText(view.getText().toString());
                            try {
                                mVm.getHomePageGoodsListData(user_id, String.valueOf(page), view.getText().toString());
                            } catch (HttpException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            // With 12 stored terms this shows 10 chips and the expand toggle. setHistoryUp then
            // shows all 12 and the collapse toggle.
            if (strs.length > 10) {
                final TextView view = new TextView(this);
                view.setText("");
                view.setTextColor(Color.BLACK);
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_dowan_search));
                flowlayout.addView(view, lp);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHistoryUp();
                    }
                });
            }
            // The history RecyclerView holds the same first 10 terms shown as chips.
            adapter.setNewData(list);
        }
    }

    /**
     * Re-runs the search, or the category while its name stays in et_search, with the current
     * order and price range from page 1, so the results replace the grid.
     */
    private void upListData() {
        try {
            page = 1;
            if (!TextUtils.isEmpty(cate_id) && cate_name.equals(et_search.getText().toString())) {
                mVm.getHomePageGoodsCateIdListData(user_id, String.valueOf(page), cate_id, String.valueOf(order), da, xiao);
            } else {
                mVm.getHomePageGoodsListData(user_id, String.valueOf(page), String.valueOf(order), da, xiao, et_search.getText().toString());
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * data must be non-null. The hot list is filled from it, and the history is rebuilt from
     * preferences in its collapsed form.
     */
    @Override
    public void loadHistoryListData(OptSearchHistoryListBean data, String message) {
        adapter1.setNewData(data.getList());
        setHistoryDown();
    }

    /**
     * Handles replies to every goods request, first page and load-more alike, choosing by the page
     * value set before the request.
     */
    @Override
    public void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> data, String messgae) {
        // An empty first page hides history, hot terms and goods, shows the no-data panel and
        // clears the grid. For any page, an empty reply ends load-more.
        if (data == null || data.size() <= 0) {
            if (page == 1) {
                ll_history.setVisibility(View.GONE);
                ll_hot_ci.setVisibility(View.GONE);
                ll_goods.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
                adapter2.setNewData(data);
            }
            adapter2.loadMoreEnd();
        } else {
            // A non-empty first page swaps the history and hot panels for the goods grid and
            // replaces its contents.
            if (page == 1) {
                ll_history.setVisibility(View.GONE);
                ll_hot_ci.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.GONE);
                ll_goods.setVisibility(View.VISIBLE);
                adapter2.setNewData(data);
            } else {
                // Later pages add each item to the end of the grid.
                for (int i = 0; i < data.size(); i++) {
                    adapter2.addData(data.get(i));
                }
            }
            // Marks the current load finished, so reaching the end again can request the next
            // page.
            adapter2.loadMoreComplete();
        }
    }
}
