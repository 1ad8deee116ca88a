/*
 * Lists other villages page by page. fetchData re-reads the stored cun_id, resets to page 1 and
 * requests the list through VillageVM. The adapter's load-more listener raises page and requests
 * the next one. Every result lands in loadVillageOtherListComplete, which replaces the list on
 * page 1 and appends otherwise. Tapping a row opens that village's details, or a dialog when the
 * row has no cun_id.
 */
package com.valnora.sunshine.actview.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.VillageOtherDetailsActivity;
import com.valnora.sunshine.adapter.VillageOtherListAdapter;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.view.IVillageView;
import com.valnora.sunshine.viewmodel.VillageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.MyDialogOne;

/**
 * description  其他村庄
 */
public class OtherVillageFragment extends LazyLoadFragment
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        IVillageView {

    RecyclerView recyclerView3;

    VillageVM mVm;
    /**
     * Village id from the "cun_id" preference, sent with every page request; fetchData re-reads
     * it, while load-more reuses the cached value.
     */
    String s_id;
    VillageOtherListAdapter adapter3;

    TextView tv_nodata;

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_other_village;
    }

    @Override
    protected void initView(View mView) {

        recyclerView3 = mView.findViewById(R.id.recyclerView);
        recyclerView3.setNestedScrollingEnabled(false);

        tv_nodata = mView.findViewById(R.id.tv_nodata);

    }

    @Override
    protected void initData() throws NullPointerException {

        context = getActivity();

        mVm = new VillageVM(context, this);

        s_id = (String) SharedPrefUtility.getParam(context, "cun_id", "");

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        recyclerView3.setLayoutManager(layoutManager3);

        adapter3 = new VillageOtherListAdapter(R.layout.item_village_other_list);

        //处理加载样式
        adapter3.setLoadMoreView(new CustomLoadMoreView());
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //跳转其他村庄详情
                final VillageOtherListBean.ListBean data = (VillageOtherListBean.ListBean) adapter.getData().get(position);

                // Rows without a cun_id cannot be opened; a one-button dialog says the village has
                // no settled staff yet and only closes itself.
                if(TextUtils.isEmpty(data.getCun_id())){
                    final MyDialogOne myDialog = new MyDialogOne(context, "","该村暂无入驻人员");
                    myDialog.show();
                    myDialog.setBtnText("返回");
                    myDialog.setOnClickInterface(new MyDialogOne.onClickInterface(){
                        @Override
                        public void clickNo() {

                            myDialog.dismiss();//隐藏弹窗
                        }
                    });
                }
                else{
                    Intent intent = new Intent(context, VillageOtherDetailsActivity.class);
                    // String.valueOf keeps the extra a String, which is the type the details
                    // screen is given here.
                    intent.putExtra("cun_id", String.valueOf(data.getCun_id()));
                    startActivity(intent);
                }
            }
        });

        //上拉加载更多
        adapter3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // page rises before the request, so from page 1 the next load asks for page 2; the
                // result callback then sees page 2 and appends instead of replacing.
                page ++;
                refreshList();
            }
        }, recyclerView3);

        recyclerView3.setAdapter(adapter3);
    }

    /**
     * Current 1-based page, shared by fetchData, onRefresh, the load-more listener and the result
     * callback, which uses it to choose between replacing and appending.
     */
    int page = 1;

    /**
     * Requests whatever page currently holds, with the cached s_id; unlike fetchData it does not
     * re-read the preference or reset page.
     */
    private void refreshList(){

        try {
            mVm.getVillageOtherListData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void loadStart(int loadType) {

            }

    @Override
    public void loadComplete(String message) {

             }

    @Override
    public void loadFailure(String message) {
    }

    @Override
    public void loadFailureDialog(String message) {
    }

    @Override
    public void fetchData() {

        try {
            s_id = (String) SharedPrefUtility.getParam(context, "cun_id", "");
            // Resetting to 1 makes the callback replace the adapter's data rather than append to
            // it.
            page = 1;
            mVm.getVillageOtherListData(user_id, s_id, String.valueOf(page));
        } catch (HttpException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

        }
    }

    @Override
    public void onRefresh() {

        // Back to page 1, so the reply replaces the list.
        page = 1;
        refreshList();

    }

    @Override
    public void loadGotoCunAddrsComplete(String message) {

    }

    @Override
    public void loadVillageListComplete(VillageListBean data) {

    }

    @Override
    public void loadVillageCharacterListComplete(VillageListBean data) {

    }

    @Override
    public void loadVillageOtherListComplete(VillageOtherListBean data) {

        // A null or empty list ends paging; on page 1 it also swaps the list for the no-data
        // label.
        if (data.getList() != null && !data.getList().isEmpty()) {
            // Page 1 restores the list in place of the no-data label and replaces the adapter's
            // data; later pages append one item at a time.
            if (page == 1) {
                tv_nodata.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                adapter3.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter3.addData(data.getList().get(i));
                }
            }

            // Ends the current load-more cycle so reaching the bottom again can request the next
            // page.
            adapter3.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter3.setNewData(data.getList());
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
            }
            // Stops further load-more requests. For example, an empty page 3 keeps pages 1 and 2
            // on screen and ends paging, while an empty page 1 also clears the adapter and shows
            // the no-data label.
            adapter3.loadMoreEnd();
        }

    }

    @Override
    public void loadMyVillageDetailsComplete(MyVillageDetailsBean data) {

    }
}
