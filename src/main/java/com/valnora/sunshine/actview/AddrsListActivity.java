/*
 * Lists the user's delivery addresses and lets them add one, set a default or delete one, all
 * through AddrsListVM, whose results come back through the IAddrsListView callbacks. Every
 * successful add, default or delete ends by calling getList again, so the list shows the server's
 * current state. When another screen opened it for a result, tapping an address returns that
 * AddrsListBean as the "address" extra and closes. The add form stays hidden until tv_add is
 * pressed and is hidden again after a successful save.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.AddrsListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IAddrsListView;
import com.valnora.sunshine.viewmodel.AddrsListVM;

import java.util.List;

/**
 * 收货地址：列表、新增、设为默认、删除。被 startActivityForResult 打开时，点地址把它作为 "address" 返回
 */
public class AddrsListActivity extends BaseActivity implements IAddrsListView {
    RecyclerView recyclerView;
    LinearLayout ll_add;
    EditText et_name, et_mobile, et_region, et_address;
    TextView tv_add, tv_save;
    AddrsListVM mVm;
    AddrsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrs_list);
        setTitle("收货地址");
        // Requests the first list load. It relies on initData having already created mVm;
        // otherwise this call would hit a null reference.
        getList();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        ll_add = findViewById(R.id.ll_add);
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_region = findViewById(R.id.et_region);
        et_address = findViewById(R.id.et_address);
        tv_add = findViewById(R.id.tv_add);
        tv_save = findViewById(R.id.tv_save);
        tv_add.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new AddrsListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AddrsListAdapter(R.layout.item_addrs_list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new AddrsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(AddrsListBean data, View view) {
                // getCallingActivity is non-null only when this screen was started with
                // startActivityForResult, so in plain browsing a tap on an address does nothing.
                if (getCallingActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("address", data);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onButtonClickDefault(AddrsListBean data, View view) {
                try {
                    // The reply arrives in loadDefalutData, which shows the message and reloads
                    // the list so the new default is visible.
                    mVm.submitAddrsDefualtData(user_id, data.getAddress_id());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonClickDel(AddrsListBean data, View view) {
                try {
                    // The reply arrives in loadDelData, which reloads the list so the removed
                    // address disappears.
                    mVm.submitAddrsDelData(user_id, data.getAddress_id());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the view model for the whole address list of user_id, and the answer lands in
     * loadListData. Request failures thrown here are only logged.
     */
    private void getList() {
        try {
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only reveals the entry form. Nothing is sent until tv_save is pressed.
            case R.id.tv_add:
                ll_add.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save:
                String name = et_name.getText().toString().trim();
                String mobile = et_mobile.getText().toString().trim();
                String region = et_region.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                // Fields are checked in the order name, mobile, region, address. Text is trimmed
                // first, so a field of only spaces counts as empty, and the first empty field
                // shows its prompt and stops the save.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(mContext, "请输入收货人");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(region)) {
                    ToastUtils.show(mContext, "请输入所在地区");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(mContext, "请输入详细地址");
                    return;
                }
                try {
                    mVm.submitAddrsData(user_id, name, mobile, region, address);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadListData(List<AddrsListBean> list, String msg) {
        // Replaces all rows with the server's list. There is no paging here, so each reload shows
        // the full set.
        adapter.setNewData(list);
    }

    @Override
    public void loadAddData(String msg) {
        ToastUtils.show(mContext, msg);
        // Clears the form so the next add starts empty, hides it, then reloads so the new address
        // appears.
        et_name.setText("");
        et_mobile.setText("");
        et_region.setText("");
        et_address.setText("");
        ll_add.setVisibility(View.GONE);
        getList();
    }

    @Override
    public void loadDefalutData(String msg) {
        ToastUtils.show(mContext, msg);
        getList();
    }

    @Override
    public void loadDelData(String msg) {
        ToastUtils.show(mContext, msg);
        getList();
    }
}
