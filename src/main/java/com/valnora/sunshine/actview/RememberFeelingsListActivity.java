/*
 * Shows the user's remember-feelings records in a vertical list and lets a row's delete button
 * remove one through the view model. The view model is built in initData and is called with
 * user_id for both loading and deleting. Results come back through loadListComplete and
 * loadDelComplete. After a delete, the whole list is fetched again rather than the row being
 * dropped locally, and an empty or null list switches on the no-data text.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.RememberFeelingsListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.RememberFeelingListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IRememberFeelingsListView;
import com.valnora.sunshine.viewmodel.RememberFeelingsListVM;

/**
 * 记住乡愁：按天分组的收支记录，长按一条删除
 */
public class RememberFeelingsListActivity extends BaseActivity implements IRememberFeelingsListView {
    RecyclerView recyclerView;
    TextView tv_nodata;

    RememberFeelingsListVM mVm;
    RememberFeelingsListAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    @Override
    protected void initData() {
        super.initData();
        // The view model takes this activity as its view, so its results arrive through the two
        // callbacks below.
        mVm = new RememberFeelingsListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RememberFeelingsListAdapter(R.layout.item_remember_feelings_list);
        adapter.setOnItemButtonClick(new RememberFeelingsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonDesClick(String id, View v) {
            }

            @Override
            public void onButtonDelClick(String id, View v) {
                try {
                    // Sends the row's id with user_id; an HttpException is only printed, so a
                    // failed delete leaves the list as it was and shows no message.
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
        setContentView(R.layout.activity_remember_feelings_list);
        setTitle("记住乡愁");
        // Needs mVm, which initData creates, to exist before this call.
        loadList();
    }

    private void loadList() {
        try {
            mVm.getListData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListComplete(RememberFeelingListBean listBean, String msg) {
        // The list is handed over as returned, even when null; the check below treats null and
        // empty alike.
        adapter.setNewData(listBean.getList());
        boolean empty = listBean.getList() == null || listBean.getList().isEmpty();
        tv_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDelComplete(String result) {
        ToastUtils.show(mContext, result);
        // Reloads from the server, so the deleted row disappears only when the new list arrives.
        loadList();
    }
}
