/*
 * Lists enterprise entries for the current user in a plain vertical list that loads once when the
 * screen opens. initData builds the view model and adapter, and onCreate issues the single
 * request. loadListData then replaces the adapter contents with whatever list the response holds.
 * There is no paging or refresh, so the rows change only when the screen is opened again.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.EnterprisesListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.EnterprisesListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IEnterprisesListView;
import com.valnora.sunshine.viewmodel.EnterprisesListVM;

/**
 * 企业单位
 */
public class EnterprisesListActivity extends BaseActivity implements IEnterprisesListView {
    RecyclerView recyclerView;
    EnterprisesListVM mVm;
    EnterprisesListAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new EnterprisesListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EnterprisesListAdapter(R.layout.item_enterprises_list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprises_list);
        setTitle("企业单位");
        try {
            // Relies on mVm having already been built by initData.
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(EnterprisesListBean data, String message) {
        // Replaces the rows and never appends to them.
        adapter.setNewData(data.getList());
    }
}
