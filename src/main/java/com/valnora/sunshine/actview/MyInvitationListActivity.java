/*
 * Shows the user's invitations. Two independent requests go out at creation: MyPromoteVM returns
 * to loadInfoData, which fills the invite count and points earned, and MyInvitationListVM returns
 * to loadListData, which fills the list. Each callback updates its own views, so the order in
 * which they arrive does not matter.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.MyInvitationListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.MyInvitationListBean;
import com.valnora.sunshine.bean.MyPromoteBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IMyInvitationView;
import com.valnora.sunshine.view.IMyPromoteView;
import com.valnora.sunshine.viewmodel.MyInvitationListVM;
import com.valnora.sunshine.viewmodel.MyPromoteVM;

/**
 * 我的邀请：推广信息（邀请人数、获得积分）和邀请的用户列表
 */
public class MyInvitationListActivity extends BaseActivity implements IMyInvitationView, IMyPromoteView {
    TextView tv_invite_num, tv_promote_integral, tv_nodata;
    RecyclerView recyclerView;
    MyInvitationListVM mVm;
    MyPromoteVM mPromoteVm;
    MyInvitationListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation_list);
        setTitle("我的邀请");
        try {
            // Both calls share one try, so if the first throws HttpException the list request is
            // not made.
            mPromoteVm.getInfo(user_id);
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_invite_num = findViewById(R.id.tv_invite_num);
        tv_promote_integral = findViewById(R.id.tv_promote_integral);
        tv_nodata = findViewById(R.id.tv_nodata);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new MyInvitationListVM(mContext, this);
        // This view model reports back through IMyPromoteView, which this activity also
        // implements.
        mPromoteVm = new MyPromoteVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyInvitationListAdapter(R.layout.item_my_invitation_list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadInfoData(MyPromoteBean promoteBean, String msg) {
        // With invite_num 5, this shows the fixed label with 5 followed by the people unit.
        tv_invite_num.setText("已邀请 " + promoteBean.getInfo().getInvite_num() + " 人");
        tv_promote_integral.setText("获得积分 " + promoteBean.getInfo().getIntegral());
    }

    @Override
    public void loadListData(MyInvitationListBean listBean, String msg) {
        adapter.setNewData(listBean.getList());
        // A null or empty list shows tv_nodata in place of the list.
        boolean empty = listBean.getList() == null || listBean.getList().isEmpty();
        tv_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
