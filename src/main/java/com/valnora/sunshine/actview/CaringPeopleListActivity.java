/*
 * Shows the care center list, fetched once when the screen opens and placed whole into the
 * adapter.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.CaringPeopleListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.CaringPeopleListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.ICaringPeopleListView;
import com.valnora.sunshine.viewmodel.CaringPeopleListVM;

/**
 * 爱心关爱中心
 */
public class CaringPeopleListActivity extends BaseActivity implements ICaringPeopleListView {
    RecyclerView recyclerView;
    CaringPeopleListVM mVm;
    CaringPeopleListAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new CaringPeopleListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CaringPeopleListAdapter(R.layout.item_enterprises_list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caring_people_list);
        setTitle("爱心关爱中心");
        try {
            // mVm is only assigned in initData, so this call needs initData to have run before
            // this point.
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListData(CaringPeopleListBean data, String message) {
        // Each result replaces the adapter's rows. There is no paging or refresh on this screen.
        adapter.setNewData(data.getList());
    }
}
