/*
 * Shows one village's profile (title, introduction, member and article counts, manager avatar and
 * name, and one banner image) above a paged list of that village's articles, each of which opens
 * VillageThingDetailsActivity. The village id arrives as the "cun_id" extra. initView binds the
 * views, initData builds the view model and list adapter, and onCreate sends the first two
 * requests. The view model answers through loadVillageOtherListComplete and
 * loadVillageOtherDetailsComplete. The page field, shared by the load-more listener and the list
 * callback, decides whether a result replaces the list or extends it.
 */
package com.valnora.sunshine.actview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.VillageListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherDetailsBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IVillageOtherDetailsView;
import com.valnora.sunshine.viewmodel.VillageOtherDetailsVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class VillageOtherDetailsActivity  extends BaseActivity implements View.OnClickListener, IVillageOtherDetailsView {

    RecyclerView recyclerView;


    TextView tv_intro;
    TextView tv_zz_name;
    TextView tv_cun_num;
    TextView tv_cun_dt_num;
    ImageView iv_header;
    RelativeLayout rl_banner;

    /**
     * One-based page number sent with each list request; the load-more listener raises it before
     * requesting, and loadVillageOtherListComplete compares it with 1.
     */
    int page = 1;

    VillageListAdapter adapter;
    VillageOtherDetailsVM mVM;
    String cun_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_other_details);
        try {
            // Both requests read mVM and cun_id, which are assigned in initData, so initData must
            // already have run. page is still 1 here, so the first list page is fetched. An
            // HttpException is only logged, and nothing on screen reports it.
            mVM.getVillageThingListData(user_id, cun_id, String.valueOf(page));
            mVM.getVillageOtherDetailsData(user_id, cun_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        super.initView();

        // These views are used by initData (recyclerView) and by the load callbacks, so they must
        // be bound before either runs.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_intro = (TextView) findViewById(R.id.tv_intro);

        tv_zz_name = (TextView) findViewById(R.id.tv_zz_name);
        tv_cun_num = (TextView) findViewById(R.id.tv_cun_num);
        tv_cun_dt_num = (TextView) findViewById(R.id.tv_cun_dt_num);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);

    }

    @Override
    protected void initData() {
        super.initData();

        cun_id = getIntent().getStringExtra("cun_id");

        mVM = new VillageOtherDetailsVM(mContext, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VillageListAdapter(R.layout.item_village_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped row's article_id as the string extra "article_id". No
                // "isCunDetaisl" extra is added, so the details screen falls back to its default
                // of true.
                VillageListBean.ListBean data = (VillageListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, VillageThingDetailsActivity.class);
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                try {
                    // page is raised before the request, so the callback sees a value above 1 and
                    // appends. For example, the first scroll to the end requests "2" and the next
                    // requests "3".
                    page += 1;
                    mVM.getVillageThingListData(user_id, cun_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }

    }

    /**
     * A null or empty list is taken as the end of the data and stops further load-more. Any other
     * list re-arms it.
     */
    @Override
    public void loadVillageOtherListComplete(VillageListBean data) {
        if (data.getList() != null && !data.getList().isEmpty()) {
            // Page 1 replaces the adapter's data; any later page is appended item by item, keeping
            // earlier pages in order.
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();

        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void loadVillageOtherDetailsComplete(VillageOtherDetailsBean data) {
        setTitle(data.getInfo().getService_name());
        // An empty or null introduction shows a fixed placeholder text instead.
        if (!TextUtils.isEmpty(data.getInfo().getCun_intro())) {
            tv_intro.setText(data.getInfo().getCun_intro());
        }else {
            tv_intro.setText("暂未维护");
        }


        tv_cun_num.setText(data.getInfo().getUser_count());
        tv_cun_dt_num.setText(data.getInfo().getArt_count());


        // A non-empty manager id means a manager is assigned: their nickname is shown and their
        // avatar is loaded through Glide, with an error drawable if the load fails. Otherwise the
        // avatar is hidden and a placeholder name is shown.
        if (!TextUtils.isEmpty(data.getInfo().getId())) {
            tv_zz_name.setText(data.getInfo().getNickname());
            iv_header.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(data.getInfo().getFace())
                    .crossFade()
                    .error(R.drawable.icon_error_img)
                    .into(iv_header);
        } else {
            iv_header.setVisibility(View.GONE);
            tv_zz_name.setText("暂无管理员");
        }


        // The single "mt" image is wrapped in a one-item list for initSlider. When it is empty, no
        // banner is added.
        if (!TextUtils.isEmpty(data.getInfo().getMt())) {
            List<String> list = new ArrayList<>();
            list.add(data.getInfo().getMt());
            initSlider(list);
        }
    }

    private void initSlider(List<String> mBanner) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // The banner height keeps a 150:375 ratio to screen width. For example, a 1080 px wide
        // screen gives 1080 * 150 / 375 = 432 px. Multiplying before dividing avoids losing
        // precision in integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 150 / 375);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        if (mBanner != null) {
            for (String banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView.image(banner);
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Auto-cycling is stopped after the 3000 ms duration is set, so slides change only when
        // swiped.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }
}
