/*
 * Shows the convenience phone list for the station given by the s_id extra and lets a station
 * manager delete entries. The is_station extra decides, once at setup, whether the adapter offers
 * delete. A delete goes to the server, and when it completes the screen shows the message and
 * reloads the whole list.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.ConvenientTelListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.ConvenientTelListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IConvenientTelListView;
import com.valnora.sunshine.viewmodel.ConvenientTelListVM;

/**
 * 便民电话：本村电话列表，村站长（is_station 为 "1"）可删除
 */
public class ConvenientTelListActivity extends BaseActivity implements IConvenientTelListView {
    RecyclerView recyclerView;

    ConvenientTelListVM mVm;
    ConvenientTelListAdapter adapter;
    /**
     * Station id from the intent, sent with every list request.
     */
    String s_id;
    String is_station;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        s_id = getIntent().getStringExtra("s_id");
        is_station = getIntent().getStringExtra("is_station");
        mVm = new ConvenientTelListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the exact string "1" enables delete; a missing extra gives null and leaves delete
        // off.
        adapter = new ConvenientTelListAdapter(R.layout.item_convenient_tel_list, "1".equals(is_station));
        adapter.setOnItemButtonClick(new ConvenientTelListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonDelClick(String id, View v) {
                try {
                    mVm.getDelData(user_id, id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenient_tel_list);
        setTitle("便民电话");
        // loadList uses mVm and s_id, which only initData sets, so initData must have run before
        // this call.
        loadList();
    }

    private void loadList() {
        try {
            mVm.getTelListData(user_id, s_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadTelListComplete(ConvenientTelListBean data, String message) {
        // Each load replaces the rows, so after a delete the list shows the entries the server now
        // returns.
        adapter.setNewData(data.getList());
    }

    @Override
    public void loadDelComplete(String message) {
        ToastUtils.show(mContext, message);
        loadList();
    }
}
