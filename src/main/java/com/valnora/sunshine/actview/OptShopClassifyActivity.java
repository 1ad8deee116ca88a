/*
 * Shows goods categories in two lists: the first-level categories and the second-level entries of
 * whichever first-level category is selected. loadListData marks the first category selected and
 * requests its entries; clicking another category moves the select flag and requests that
 * category's entries. loadList2Data then fills the second list, and tapping an entry there opens
 * the search history screen with that entry's cate_id and cate_name.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.OptShopClassify2ListAdapter;
import com.valnora.sunshine.adapter.OptShopClassifyListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IOptShopClassifyView;
import com.valnora.sunshine.viewmodel.OptShopClassifyVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 优选商城分类
 */
public class OptShopClassifyActivity extends BaseActivity implements View.OnClickListener, IOptShopClassifyView {

    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    OptShopClassifyListAdapter adapter;
    OptShopClassify2ListAdapter adapter1;
    OptShopClassifyVM mVm;

    /**
     * Holds the first-level beans whose select flags drive highlighting; loadListData replaces it,
     * and the same list is handed to the adapter.
     */
    List<OptShopClassifyListBean.ListData> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt_shop_classify);
        setTitle("商品分类");

        // mVm is assigned only in initData, so initData must have run before this request;
        // failures are only printed.
        try{
            mVm.getListData(user_id);
        }catch (HttpException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView1 = findViewById(R.id.recyclerView1);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new OptShopClassifyVM(mContext, this);

        // A one-column grid, so this behaves as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,1, LinearLayoutManager.VERTICAL,false));
        adapter = new OptShopClassifyListAdapter(R.layout.item_opt_shop_classify);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OptShopClassifyListBean.ListData item = (OptShopClassifyListBean.ListData)adapter.getData().get(position);

                // Matches by cate_id with equals, so if two rows shared an id both would be
                // marked; setNewData then redraws the list with the new flags.
                for(int i = 0; i < mList.size(); i++){
                    if(mList.get(i).getCate_id().equals(item.getCate_id())){
                        mList.get(i).setSelect(true);
                    }else{
                        mList.get(i).setSelect(false);
                    }
                }
                adapter.setNewData(mList);

                try{
                    // The second list keeps its old rows until loadList2Data delivers this
                    // category's entries.
                    mVm.getList2Data(user_id, item.getCate_id());
                }catch (HttpException e){
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView1.setLayoutManager(new GridLayoutManager(mContext,1, LinearLayoutManager.VERTICAL,false));
        adapter1 = new OptShopClassify2ListAdapter(R.layout.item_opt_shop_classify2);
        adapter1.setOnItemButtonClick(new OptShopClassify2ListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonDesClick(OptShopClassify2ListBean.CateListData data) {
                Intent intent = new Intent(mContext, OptShopSearchHistoryActivity.class);
                intent.putExtra("cate_id",data.getCate_id());
                intent.putExtra("cate_name",data.getCate_name());
                startActivity(intent);
            }
        });
        recyclerView1.setAdapter(adapter1);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void loadListData(OptShopClassifyListBean data, String message) {
        // An empty first-level list changes nothing: mList, the selection and the second list all
        // stay as they were.
        if(data != null && data.getList().size() > 0){
            mList = data.getList();
            // The first category starts selected, and its entries are requested at once so that
            // the second list is never left blank after loading.
            mList.get(0).setSelect(true);
            adapter.setNewData(mList);
            try{
                mVm.getList2Data(user_id, data.getList().get(0).getCate_id());
            }catch (HttpException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadList2Data(OptShopClassify2ListBean data, String message) {
        // Replaces the second list wholesale with the entries of the most recently answered
        // category.
        adapter1.setNewData(data.getList());
    }


}
