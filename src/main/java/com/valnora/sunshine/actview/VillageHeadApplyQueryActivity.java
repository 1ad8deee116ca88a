/*
 * Shows the user's village station head application status, the number of existing village service
 * stations, the agreement text and a list of stations, and opens the application screen. initView
 * binds the views and makes this activity the apply button's click handler; initData creates the
 * view model and the list adapter. Each onResume asks the view model for fresh data, which comes
 * back through loadVillageHeadApplyComplete and fills every view at once. The s_id extra from the
 * launching intent is only passed on unchanged to VillageHeadApplyActivity.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.VillageHeadApplyQueryListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.VillageHeadApplyQueryBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IVillageHeadApplyQueryView;
import com.valnora.sunshine.viewmodel.VillageHeadApplyQueryVM;

import java.util.Arrays;

/**
 * 村站长申请：已有的村服务站、申请协议和我的申请状态
 */
public class VillageHeadApplyQueryActivity extends BaseActivity implements IVillageHeadApplyQueryView {
    /**
     * Labels indexed by the position of the is_shen code in the list "0" to "3", so code "0" gives
     * index 0, "1" gives 1, and so on.
     */
    private static final String[] SHEN = {"已通过", "待审核", "已拒绝", "已撤销"};

    TextView tv_status;
    TextView tv_service_count;
    TextView tv_xieyi;
    View btn_apply;
    RecyclerView recyclerView;

    VillageHeadApplyQueryVM mVm;
    VillageHeadApplyQueryListAdapter adapter;
    String s_id;

    @Override
    protected void initView() {
        super.initView();
        tv_status = findViewById(R.id.tv_status);
        tv_service_count = findViewById(R.id.tv_service_count);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        recyclerView = findViewById(R.id.recyclerView);
        btn_apply = findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        s_id = getIntent().getStringExtra("s_id");
        mVm = new VillageHeadApplyQueryVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VillageHeadApplyQueryListAdapter(R.layout.item_village_head_apply_query);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_head_apply_query);
        setTitle("申请村站长");
    }

    /**
     * Loading in onResume rather than onCreate means the status is requested again each time the
     * user comes back, for example from the apply screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // mVm must already exist here, so initData has to have run before the first onResume.
            mVm.getVillageHeadApplyQueryData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadVillageHeadApplyComplete(VillageHeadApplyQueryBean data) {
        VillageHeadApplyQueryBean.InfoData info = data.getInfo();
        // indexOf turns the code into an array index; for example "2" gives 2 and the label "已拒绝",
        // while null or any other value gives -1 and the "暂无申请" text below.
        int shen = Arrays.asList("0", "1", "2", "3").indexOf(info.getIs_shen());
        tv_status.setText(shen < 0 ? "暂无申请" : "我的申请：" + SHEN[shen]);
        tv_service_count.setText("已有" + info.getService_count() + "个村服务站");
        tv_xieyi.setText(info.getXieyi());
        adapter.setNewData(info.getStation_list());
        // The button is hidden only for code "1" (pending review); approved, rejected, withdrawn
        // or no application leave it visible so the user can apply again.
        btn_apply.setVisibility("1".equals(info.getIs_shen()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply) {
            startActivity(new Intent(mContext, VillageHeadApplyActivity.class).putExtra("s_id", s_id));
        }
    }
}
