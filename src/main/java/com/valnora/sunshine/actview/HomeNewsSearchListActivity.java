/*
 * Searches news articles by keyword and shows the results in a paged, pull-to-refresh list,
 * opening a detail screen when a row is tapped. Requests go through HomePageVM and come back
 * through the IHomePageView callbacks; only the news-type and news-list ones act here. page,
 * cate_id and keyword are shared by the requests: the search button stores the keyword and resets
 * page to 1, load-more raises page, and loadHomePageNewsListComplete replaces rows on page 1 and
 * appends them otherwise. A back button in the layout closes the screen.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IHomePageView;
import com.valnora.sunshine.viewmodel.HomePageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsSearchListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IHomePageView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    HomePageNewsListAdapter adapter;
    HomePageVM mVm;
    /**
     * 1 makes the next result replace the list; any higher value appends to it.
     */
    int page=1;
    Button btn_body_left;
    EditText et_search;
    TextView tv_search;
    private LinearLayout ll_top_body;
    /**
     * Tab views in creation order, so index i matches each view's tag and topBodyPos.
     */
    private List<View> list_topbody_view = new ArrayList<>();
    private int topBodyPos = 0;
    /**
     * Category id sent with every list request until a category tab replaces it.
     */
    private String cate_id="141";
    /**
     * Last searched text, empty until a search is made; load-more and refresh send it.
     */
    private String keyword="";
    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        btn_body_left=  findViewById(R.id.btn_body_left);
        // Both buttons are handled by this activity's onClick, which tells them apart by view id.
        btn_body_left.setOnClickListener(this);
        et_search=  findViewById(R.id.et_search);
        tv_search=  findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new HomePageVM(mContext,this);


        // 适配recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomePageNewsListAdapter(R.layout.item_homepage_news_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current rows, which loadHomePageNewsListComplete
                // fills.
                HomePageNewsListBean.ListBean data= (HomePageNewsListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                // The article id goes to the detail screen as a string, along with the row's cate
                // value.
                intent.putExtra("article_id",String.valueOf(data.getArticle_id()));
                intent.putExtra("cate",data.getCate());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Raised before the request so its rows are appended, with the searched keyword.
                    page++;
                    mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,keyword,"");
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
        // The title is fixed, and setHeadVisibility is given GONE.
        setContentView(R.layout.activity_hot_headlines_search_list);
        setTitle("搜索");
        setHeadVisibility(View.GONE);
        try {
            page=1;
            // The first load asks for page 1 of the default category with an empty keyword, before
            // anything has been searched.
            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,"","");
        } catch (HttpException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.btn_body_left){
            finish();
        }else if(id==R.id.tv_search){
            // Input is trimmed first, so text of only spaces counts as empty and shows a toast
            // without sending any request.
            String content=et_search.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                ToastUtils.show(mContext,"请输入要搜索的内容");
                return;
            }

            try {
                // The keyword is kept for load-more and refresh.
                page=1;
                keyword=content;
                // For example, searching for "rain" sends page 1, the current cate_id and "rain",
                // and the result replaces the list.
                mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,keyword,"");
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Resets to page 1 with the searched keyword.
            page=1;
            mVm.getHomePageNewsListData(user_id,String.valueOf(page),cate_id,keyword,"");
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty: the news-type and news-list callbacks are the only ones this screen acts on.
     */
    @Override
    public void loadHomePageComplete(HomePageBean homePageBean) {

    }

    @Override
    public void loadHomePageNewsTypeComplete(HomePageNewsTypeBean data) {
        // One tab per category, each tagged with its index so the shared click handler can look up
        // the matching entry in data.getList().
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
                    // The tag is the index from the loop; tapping the second tab gives pos 1,
                    // recolors the tabs and reloads page 1 for that entry's cate_id.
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
        // Picks the first category and loads it; an empty list leaves topBodyPos and cate_id as
        // they were.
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
        // Only the tab at topBodyPos gets the app color and a visible underline; the others get
        // gray text and an INVISIBLE underline that still takes layout space. With three tabs and
        // topBodyPos 0, the first is highlighted.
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
        // Ends the refresh spinner for any request, not only a swipe.
        swipeRefreshLayout.setRefreshing(false);
        // Paging ends on a null or empty list.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                //第一页的时候清空一下之前列表
                adapter.setNewData(data.getList());
            } else {
                // Each row is added after the existing ones; if page 1 held 10 rows, a second page
                // of 10 rows brings the list to 20.
                for(int i=0;i<data.getList().size();i++){
                    adapter.addData(data.getList().get(i));
                }
            }
            // Reports this page as finished, letting the adapter request the next one.
            adapter.loadMoreComplete();
        } else {
            // On the first page a null or empty list replaces the earlier rows as well.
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
}
