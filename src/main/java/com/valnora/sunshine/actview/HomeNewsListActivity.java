/*
 * Shows a paged, pull-to-refresh list of news articles filtered by a category id, and opens a
 * detail screen when a row is tapped. Every request goes through HomePageVM, which answers through
 * the IHomePageView callbacks; only the news-type and news-list callbacks do anything here. The
 * page field is shared state: load-more raises it before asking, while refresh, the broadcast and
 * category taps reset it to 1, and loadHomePageNewsListComplete reads it to decide between
 * replacing and appending rows. cate_id likewise carries the chosen category into every later
 * request.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.HomePageNewsListAdapter;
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
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IHomePageView;
import com.valnora.sunshine.viewmodel.HomePageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IHomePageView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    HomePageNewsListAdapter adapter;
    HomePageVM mVm;
    String title;
    /**
     * Page number of the latest request; 1 means the result replaces the list, and anything higher
     * appends to it.
     */
    int page=1;
    private LinearLayout ll_top_body;
    /**
     * Category tab views in the order they were added, so index i matches the tag set on each view
     * and the value held in topBodyPos.
     */
    private List<View> list_topbody_view = new ArrayList<>();
    private int topBodyPos = 0;
    /**
     * Category id sent with every list request until a category tab replaces it.
     */
    private String cate_id="141";
    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initData() {
        super.initData();
        // Read here and shown by setTitle in onCreate.
        title=getIntent().getStringExtra("title");
        mVm = new HomePageVM(mContext,this);


        // 适配recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomePageNewsListAdapter(R.layout.item_homepage_news_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds the ListBean rows
                // placed there by loadHomePageNewsListComplete.
                HomePageNewsListBean.ListBean data= (HomePageNewsListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                // The article id is passed as a string, together with the row's cate value, for
                // the detail screen to load.
                intent.putExtra("article_id",String.valueOf(data.getArticle_id()));
                intent.putExtra("cate",data.getCate());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Raised before the request so that the response, seen with page above 1, is
                    // appended; for example, after page 1 a scroll to the end asks for page 2 with
                    // the same cate_id.
                    page++;
                    mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);
        // 适配recyclerview

        swipeRefreshLayout.setOnRefreshListener(this);
        ll_top_body = findViewById(R.id.ll_top_body);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_headlines_list);
        // title is assigned only in initData, so this shows whatever that method has read from the
        // "title" extra.
        setTitle(title);
        try {
            // The first load asks for page 1 of the default category, with empty values for the
            // last two arguments.
            page=1;
            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
        } catch (HttpException e) {
            e.printStackTrace();
        }


        // Registered here and removed in onDestroy under the same action string; each matching
        // broadcast reloads page 1 of the current category.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.updata.CONVENIENT_TEL", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    page=1;
                    mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Drops the receiver registered in onCreate so it does not call into this finished screen.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.CONVENIENT_TEL");
        super.onDestroy();
    }

    /**
     * Empty: the news-type and news-list callbacks are the only ones this screen acts on.
     */
    @Override
    public void loadHomePageComplete(HomePageBean homePageBean) {

    }

    @Override
    public void loadHomePageNewsTypeComplete(HomePageNewsTypeBean data) {
        // Builds one tab per category and tags each view with its index, so the shared click
        // handler can find the matching entry in data.getList().
        for (int i = 0; i < data.getList().size(); i++) {
            View viewBase = View.inflate(mContext, R.layout.item_homepage_news_type, null);
            TextView tv_name = viewBase.findViewById(R.id.tv_name);
            tv_name.setText(data.getList().get(i).getCate_name());
            ll_top_body.addView(viewBase);
            list_topbody_view.add(viewBase);
            viewBase.setTag(i);

            viewBase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the loop index set when the tab was made; for example, tapping
                    // the third tab gives pos 2, recolors the tabs and reloads page 1 of that
                    // entry's cate_id.
                    int pos = (int) view.getTag();
                    topBodyPos = pos;
                    setTopBodySelect();
                    cate_id=data.getList().get(pos).getCate_id();
                    try {
                        page=1;
                        mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
                    } catch (HttpException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Selects the first category and loads it, so the list follows the tabs instead of staying
        // on the default cate_id; with no categories, topBodyPos and cate_id keep their earlier
        // values.
        if (data.getList().size() > 0) {
            topBodyPos = 0;
            cate_id=data.getList().get(0).getCate_id();
            setTopBodySelect();
            try {
                page=1;
                mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    private void setTopBodySelect() {
        // Only the tab at topBodyPos gets the app color and a visible underline; the rest get gray
        // text and an INVISIBLE underline, which keeps their layout space. With four tabs and
        // topBodyPos 1, only the second is highlighted.
        for (int i = 0; i < list_topbody_view.size(); i++) {
            TextView tv_name = list_topbody_view.get(i).findViewById(R.id.tv_name);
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
    public void loadHomePageNewsListComplete(HomePageNewsListBean data,String messge) {
        // Stops the refresh spinner, whatever started the request.
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty list calls loadMoreEnd; any other list leaves paging open.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                //第一页的时候清空一下之前列表
                adapter.setNewData(data.getList());
            } else {
                // Rows are appended one at a time after the existing ones; page 3 with 10 rows
                // adds those 10 to the end.
                for(int i=0;i<data.getList().size();i++){
                    adapter.addData(data.getList().get(i));
                }
            }
            // Signals that this page has arrived, so the adapter may ask for the next one.
            adapter.loadMoreComplete();
        } else {
            // A null or empty first page still replaces the old rows, so items from a previous
            // category do not remain.
            if (page == 1) {
                adapter.setNewData(data.getList());
            }
            // Tells the adapter there is nothing more to load.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadHomePageRedPacketComplete(String messgae) {

    }

    @Override
    public void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> data,String messgae) {

    }

    @Override
    public void loadHomePageGuideComplete(GuideBean data,String messgae) {
    }

    @Override
    public void loadHomePageUpdataApkComplete(UpdataApkBean data,String messgae) {

    }

    @Override
    public void loadHomePageAdvComplete(HomePageAdvBean data,String messgae) {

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

    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onRefresh() {
        try {
            // Pull-to-refresh reloads from page 1 in the current category, so the result replaces
            // the list.
            page=1;
            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
