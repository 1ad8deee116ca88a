/*
 * Lets the user apply to run an operation center for a district. Picking a province and city in an
 * address dialog stores their ids and names, clears any earlier district and asks the list VM for
 * that city's districts. Tapping a row whose status is "0" records area_id. Submit requires
 * area_id and sends the ids, a combined address and the form fields through the apply VM. The
 * submitting flag is what tells the shared loadComplete callback that a submission, not some other
 * request, finished.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.AddressBean;
import com.valnora.sunshine.bean.OperationCenterQueryListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.JSONUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IOperationCenterQueryListView;
import com.valnora.sunshine.viewmodel.OperationCenterApplyVM;
import com.valnora.sunshine.viewmodel.OperationCenterQueryListVM;
import com.valnora.sunshine.widget.DialogAddressAdd;

/**
 * 申请县运营中心：选城市查各区县能否申请，选一个可申请的区县，填写资料提交
 */
public class OperationCenterQueryActivity extends BaseActivity implements IOperationCenterQueryListView {
    TextView tv_city, tv_area;
    EditText et_name, et_phone, et_wx, et_intro;
    RecyclerView recyclerView;
    BaseQuickAdapter<OperationCenterQueryListBean.ListData, BaseViewHolder> adapter;
    OperationCenterQueryListVM mVm;
    OperationCenterApplyVM mApplyVm;
    /**
     * Province and city ids and names from the last dialog pick. area_id is set only by tapping an
     * open district and is cleared whenever the city changes.
     */
    String shen_id, city_id, area_id, shen, city;
    /**
     * True from the moment a submit is sent until a failure arrives; loadComplete acts only while
     * it is set.
     */
    boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_center_query);
        setTitle("申请县运营中心");
        ((TextView) findViewById(R.id.tv_xieyi)).setText(getIntent().getStringExtra("xieyi"));
    }

    @Override
    protected void initView() {
        super.initView();
        tv_city = findViewById(R.id.tv_city);
        tv_area = findViewById(R.id.tv_area);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_wx = findViewById(R.id.et_wx);
        et_intro = findViewById(R.id.et_intro);
        recyclerView = findViewById(R.id.recyclerView);
        tv_city.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new OperationCenterQueryListVM(mContext, this);
        mApplyVm = new OperationCenterApplyVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Reuses the wallet item layout: the title shows the district name, the time field is
        // blanked, and the money field shows the status text. Status "0" reads "可申请"; any other
        // value, null included, reads "已有运营中心".
        adapter = new BaseQuickAdapter<OperationCenterQueryListBean.ListData, BaseViewHolder>(R.layout.item_my_wallet) {
            @Override
            protected void convert(BaseViewHolder helper, OperationCenterQueryListBean.ListData item) {
                helper.setText(R.id.tv_title, item.getArea_name());
                helper.setText(R.id.tv_time, "");
                helper.setText(R.id.tv_money, "0".equals(item.getStatus()) ? "可申请" : "已有运营中心");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position indexes adapter.getData(), which loadListData replaced with the latest
                // city's districts.
                OperationCenterQueryListBean.ListData item = adapter.getData().get(position);
                // Only status "0" may be chosen. Other rows keep the previous selection and show a
                // toast.
                if (!"0".equals(item.getStatus())) {
                    ToastUtils.show(mContext, "该区县已有运营中心");
                    return;
                }
                area_id = item.getArea_id();
                tv_area.setText(item.getArea_name());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                final DialogAddressAdd dialog = new DialogAddressAdd(mContext);
                // The dialog's data is built on each open by parsing ffz_city.json with Gson into
                // an AddressBean.
                dialog.setData(new Gson().fromJson(new JSONUtil().getJson(this, "ffz_city.json"), AddressBean.class));
                dialog.setOnItemButtonClick(new DialogAddressAdd.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view, String s, String c, String a, String s_id, String c_id,
                                                 String a_id, String lng, String lat) {
                        dialog.dismiss();
                        shen = s;
                        city = c;
                        shen_id = s_id;
                        city_id = c_id;
                        // A district from the old city must not survive a city change; otherwise
                        // submit could send an area_id that does not belong to the new city.
                        area_id = null;
                        tv_city.setText(s + c);
                        tv_area.setText("");
                        try {
                            mVm.getList(user_id, city_id);
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_submit:
                // Checks only that a district was chosen. Name, phone and the other fields are
                // sent trimmed as typed, even when empty.
                if (TextUtils.isEmpty(area_id)) {
                    ToastUtils.show(mContext, "请选择可申请的区县");
                    return;
                }
                // Set before the call so that a completion from this request is recognised.
                submitting = true;
                try {
                    // The address argument joins province, city and district text with no
                    // separator; names "A", "B" and "C" give "ABC".
                    mApplyVm.submitData(user_id, shen_id, city_id, area_id, shen + city + tv_area.getText(),
                            et_name.getText().toString().trim(), et_phone.getText().toString().trim(),
                            et_wx.getText().toString().trim(), et_intro.getText().toString().trim());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Replaces the list each time, so switching city drops the previous city's districts.
     */
    @Override
    public void loadListData(OperationCenterQueryListBean data, String msg) {
        adapter.setNewData(data.getList());
    }

    /**
     * After the base handling, a successful submit shows the message as a toast and sends a
     * broadcast so listeners can refresh. It then opens the result screen with type "0" and closes
     * this screen, so pressing back does not return to the form.
     */
    @Override
    public void loadComplete(String msg) {
        super.loadComplete(msg);
        if (submitting) {
            ToastUtils.show(mContext, msg);
            BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.applicant_entity_my_cun");
            Intent intent = new Intent(mContext, OperationCenterResultActivity.class);
            intent.putExtra("type", "0");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Clearing the flag first means a later completion from another request is not mistaken for a
     * successful submit.
     */
    @Override
    public void loadFailure(String msg) {
        submitting = false;
        super.loadFailure(msg);
    }
}
