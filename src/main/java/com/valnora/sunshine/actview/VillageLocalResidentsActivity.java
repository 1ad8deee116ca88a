/*
 * Shows one village's residents: the launching Intent supplies s_id and c_name,
 * VillageLocalResidentsVM is asked for the data, and its loadLoaclResidentsComplete callback fills
 * a six-column grid and a header about the village station head. The delivered bean is kept in a
 * field so the apply button's click handler can branch on the same three status codes that chose
 * the header text. Tapping a resident opens that user's home page, and the "more" link hands s_id
 * and c_name to the paged resident list.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.VillageLocalResidentsAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IVillageLocalResidentsView;
import com.valnora.sunshine.viewmodel.VillageLocalResidentsVM;

public class VillageLocalResidentsActivity extends BaseActivity implements View.OnClickListener, IVillageLocalResidentsView {
    /**
     * Assigned in initData and first used in onCreate, so initData has to have run before onCreate
     * requests data.
     */
    VillageLocalResidentsVM mVm;
    TextView tv_cun_num, tv_cun_more, tv_cun_zz, tv_sq_zz;
    ImageView iv_zz, iv_header;
    RecyclerView recyclerView;

    VillageLocalResidentsAdapter adapter;
    String s_id;
    String c_name;
    /**
     * Holds the last bean passed to loadLoaclResidentsComplete; onClick reads its status fields to
     * pick the screen for tv_sq_zz.
     */
    VillageLocalResidentsBean villageLocalResidentsBean;

    @Override
    protected void initView() {
        super.initView();
        tv_cun_num = findViewById(R.id.tv_cun_num);
        tv_cun_more = findViewById(R.id.tv_cun_more);
        tv_cun_more.setOnClickListener(this);
        tv_cun_zz = findViewById(R.id.tv_cun_zz);
        tv_sq_zz = findViewById(R.id.tv_sq_zz);
        tv_sq_zz.setOnClickListener(this);
        iv_zz = findViewById(R.id.iv_zz);
        iv_header = findViewById(R.id.iv_header);
        recyclerView = findViewById(R.id.recyclerView);
        // Span count 6 lays residents out six per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false));
        adapter = new VillageLocalResidentsAdapter(R.layout.item_village_local_residents);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which is the one last set in
                // loadLoaclResidentsComplete; the cast relies on the adapter holding ListData
                // items.
                VillageLocalResidentsBean.ListData dd = (VillageLocalResidentsBean.ListData) adapter.getData().get(position);
                Intent intent = new Intent(mContext, UserHomePageActivity.class);
                // The resident's id travels under the key "_user_id", which is the key
                // UserHomePageActivity is given here.
                intent.putExtra("_user_id", dd.getUser_id());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        mVm = new VillageLocalResidentsVM(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_local_residents);
        setTitle("本地居民");
        s_id = getIntent().getStringExtra("s_id");
        c_name = getIntent().getStringExtra("c_name");
        try {
            // Only the stack trace is printed on HttpException, so a failed request leaves the
            // grid and header as the layout defines them, with no retry.
            mVm.getVillageLocalResidentsData(user_id, s_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_cun_more:
                // Both extras are forwarded so the paged screen can fetch the same village and
                // build its own title.
                intent = new Intent(mContext, VillageLocalResidentsMoreActivity.class);
                intent.putExtra("s_id", s_id);
                intent.putExtra("c_name", c_name);
                startActivity(intent);
                break;
            case R.id.tv_sq_zz:
                // Mirrors the header logic in loadLoaclResidentsComplete. With station_status "0"
                // and cun_status "0", my_status "0" opens the application form, "1" opens the
                // result screen as type "0" with an empty description, and "3" opens it as type
                // "1" carrying the rejection reason. Any other combination starts nothing.
                if ("0".equals(villageLocalResidentsBean.getStation_status())) {
                    if ("0".equals(villageLocalResidentsBean.getCun_status())) {//cun_status 0村站长入驻 1 审核中
                        if ("0".equals(villageLocalResidentsBean.getMy_status())) {//my_status 0 可申请  1 审核中 3 审核被拒
                            intent = new Intent(mContext, VillageHeadApplyQueryActivity.class);
                            intent.putExtra("s_id", s_id);
                            startActivity(intent);
                        } else if ("1".equals(villageLocalResidentsBean.getMy_status())) {
                            intent = new Intent(mContext, VillageLocalResidentsResultActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("des", "");
                            intent.putExtra("s_id", s_id);
                            startActivity(intent);
                        } else if ("3".equals(villageLocalResidentsBean.getMy_status())) {
                            intent = new Intent(mContext, VillageLocalResidentsResultActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("des", villageLocalResidentsBean.getReason());
                            intent.putExtra("s_id", s_id);
                            startActivity(intent);
                        }
                    }
                } else if ("1".equals(villageLocalResidentsBean.getStation_status())) {
                }
                break;
        }
    }

    @Override
    public void loadLoaclResidentsComplete(VillageLocalResidentsBean data, String messgae) {
        villageLocalResidentsBean = data;
        // For example, a count of 12 makes the text end in "成员(共12人)" after the village name.
        tv_cun_num.setText(c_name + "成员(共" + data.getCount() + "人)");
        // The station head's face image loads into iv_header, and icon_error_img is shown if
        // loading fails.
        Glide.with(mContext).load(data.getStation().getFace()).
                crossFade().error(R.drawable.icon_error_img).into(iv_header);
        // station_status "0" means there is no head yet: the badge is hidden and the apply
        // button's label follows cun_status and my_status. "1" means a head exists: the badge is
        // shown, the button is hidden and the head's nickname is displayed. Other values leave
        // these views unchanged.
        if ("0".equals(data.getStation_status())) {
            if ("0".equals(data.getCun_status())) {//cun_status 0村站长入驻 1 审核中
                if ("0".equals(data.getMy_status())) {//my_status 0 可申请  1 审核中 3 审核被拒
                    iv_zz.setVisibility(View.GONE);
                    tv_sq_zz.setVisibility(View.VISIBLE);
                    tv_sq_zz.setText("申请村站长");
                    tv_cun_zz.setText("本村暂无村站长");
                } else if ("1".equals(data.getMy_status())) {
                    iv_zz.setVisibility(View.GONE);
                    tv_sq_zz.setVisibility(View.VISIBLE);
                    tv_sq_zz.setText("审核中");
                    tv_cun_zz.setText("审核中");
                } else if ("3".equals(data.getMy_status())) {
                    iv_zz.setVisibility(View.GONE);
                    tv_sq_zz.setVisibility(View.VISIBLE);
                    tv_sq_zz.setText("审核失败");
                    tv_cun_zz.setText("审核失败");
                }
            } else {
                // Any cun_status other than "0" shows 审核中 whatever my_status is.
                iv_zz.setVisibility(View.GONE);
                tv_sq_zz.setVisibility(View.VISIBLE);
                tv_sq_zz.setText("审核中");
                tv_cun_zz.setText("审核中");
            }
        } else if ("1".equals(data.getStation_status())) {
            iv_zz.setVisibility(View.VISIBLE);
            tv_sq_zz.setVisibility(View.GONE);
            tv_cun_zz.setText(data.getStation().getNickname());
        }

        // A non-null list replaces the grid wholesale. A null list only calls loadMoreEnd, so any
        // items already shown stay.
        if (data.getList() != null) {
            adapter.setNewData(data.getList());
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
