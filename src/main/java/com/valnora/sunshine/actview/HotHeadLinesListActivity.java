/*
 * Shows a paged list of hot-headline news split into category tabs, and opens a news detail screen
 * for a tapped item. onCreate asks the view model for the categories. When
 * loadHomePageNewsTypeComplete builds the tabs, it selects the first one and loads page 1 of that
 * category. Clicking a tab, pull-to-refresh and a matching broadcast all reset page to 1 and
 * reload the current cate_id. Scrolling to the bottom asks for the next page. Every list result
 * ends in loadHomePageNewsListComplete, where the shared page field decides between replacing and
 * appending.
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

public class HotHeadLinesListActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, IHomePageView {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    HomePageNewsListAdapter adapter;
    HomePageVM mVm;
    /**
     * Page of the latest list request. It is set or incremented before each request so that the
     * completion callback knows whether to replace or append.
     */
    int page=1;
    private LinearLayout ll_top_body;
    /**
     * Tab views in creation order, so list index, view tag and category index line up for the
     * click handler and setTopBodySelect.
     */
    private List<View> list_topbody_view = new ArrayList<>();
    /**
     * Index of the currently highlighted tab.
     */
    private int  topBodyPos=0;
    /**
     * Empty until the news-type list arrives. A refresh or broadcast before that point requests
     * the list with an empty category.
     */
    private String cate_id="";
    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new HomePageVM(mContext,  this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapter = new HomePageNewsListAdapter(R.layout.item_homepage_news_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Tapping an item opens its details, passing the article id as a string and the item's own
        // category.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which contains only ListBean items from
                // setNewData and addData.
                HomePageNewsListBean.ListBean  data = (HomePageNewsListBean.ListBean )adapter.getData().get(position);
                Intent intent=new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("article_id",String.valueOf(data.getArticle_id()));
                intent.putExtra("cate",data.getCate());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try{
                    // The increment comes before the request so that the completion callback
                    // appends. For example, after page 3 this request sends "4".
                    page++;
                    mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
                }catch (HttpException e){
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        ll_top_body= (LinearLayout) findViewById(R.id.ll_top_body);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_headlines_list);
        // The list is not requested here: it is loaded after the categories arrive, once cate_id
        // holds the first category's id. mVm must already be created by initData at this point.
        setTitle("热点头条");
        //获取新闻版块的数据
        try{
            mVm.getHomePageNewsTypeData(user_id);
        }catch (HttpException e){
            e.printStackTrace();
        }
        //接收广播
        BroadcastManager.getInstance(mContext).
                addAction("com.valnora.laifucun.updata.CONVENIENT_TEL", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try{
                            page=1;
                            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
                        }catch (HttpException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.CONVENIENT_TEL");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so every click reaches the default branch and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        try{
            // Setting page to 1 makes the result replace the current items.
            page=1;
            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
        }catch (HttpException e){
            e.printStackTrace();
        }

    }

    @Override
    public void loadHomePageNewsListComplete(HomePageNewsListBean data, String messge) {
        // Ends the refresh animation for every list result, including results from load-more and
        // tab clicks.
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty list ends paging.
        if(data.getList()!=null && data.getList().size() > 0) {
            // Page 1 replaces the items. Any later page is appended item by item, so loading pages
            // 1 and 2 with 10 items each shows 20 items.
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            // Lets the adapter request the next page the next time the bottom is reached.
            adapter.loadMoreComplete();
        }else{
            if(page==1){
                // A null or empty first page also replaces the previous items. On later pages the
                // loaded items stay and only the end marker is shown.
                adapter.setNewData(data.getList());
            }
            // Shows the end view and stops further load-more requests for the current list.
            adapter.loadMoreEnd();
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

    }

    @Override
    public void loadHomePageComplete(HomePageBean homePageBean) {

    }

    @Override
    public void loadHomePageNewsTypeComplete(HomePageNewsTypeBean data) {
        // Builds one tab per category inside ll_top_body. Nothing here removes earlier tabs, so a
        // repeated delivery appends a second row of tabs.
        for (int i=0;i<data.getList().size();i++){
            View viewBase = View.inflate(mContext, R.layout.item_homepage_news_type, null);
            TextView tv_name=(TextView)viewBase.findViewById(R.id.tv_name);
            tv_name.setText(data.getList().get(i).getCate_name());
            ll_top_body.addView(viewBase);
            list_topbody_view.add(viewBase);
            // The tag holds the loop index, which the click handler casts back to find the
            // category and the tab to highlight.
            viewBase.setTag(i);

            viewBase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is updated before the new category's page 1 is requested, so
                    // the tab changes before the list does.
                    int pos=  (int) v.getTag();
                    topBodyPos=pos;
                    setTopBodySelect();
                    cate_id = data.getList().get(pos).getCate_id();
//                    获取所选版块的新闻列表数据
                    try{
                        page=1;
                        mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
                    }catch (HttpException e){
                        e.printStackTrace();
                    }
                }
            });
        }

        // If there are no categories, no tab is selected, cate_id stays empty and no list is
        // requested.
        if(data.getList().size()>0){
            topBodyPos=0;
            cate_id = data.getList().get(0).getCate_id();
            setTopBodySelect();
//                    首次获取热点新闻的列表数据
            try{
                page=1;
                mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
            }catch (HttpException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Colors the tab at topBodyPos with the app color and shows its underline, and gives every
     * other tab gray text and a hidden underline that still takes up space. With two tabs and
     * topBodyPos 0, only the first tab is marked.
     */
    private void  setTopBodySelect(){
        for (int i=0;i<list_topbody_view.size();i++){
            TextView tv_name =list_topbody_view.get(i).findViewById(R.id.tv_name);
            View view_line =list_topbody_view.get(i).findViewById(R.id.view_line);
            if(topBodyPos==i){

                tv_name.setTextColor(getResources().getColor(R.color.color_app));
                view_line.setVisibility(View.VISIBLE);
            }else{
                tv_name.setTextColor(getResources().getColor(R.color.color_gray_333));
                view_line.setVisibility(View.INVISIBLE);
            }
        }
    }
}
