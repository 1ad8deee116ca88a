/*
 * Shows one group per item: a header built from the item's title fields, and below it a one-column
 * list of the item's entries drawn by RememberFeelingsChildListAdapter. Detail and delete events
 * from the nested list are passed up unchanged to this adapter's listener. A host therefore
 * registers once here rather than on each nested list.
 */
package com.valnora.sunshine.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.RememberFeelingListBean;

import java.util.List;

public class RememberFeelingsListAdapter extends BaseQuickAdapter<RememberFeelingListBean.ListBean,
        BaseViewHolder> {

    /**
     * The forwarding callbacks call this listener without a null check, so it must be set before
     * any child row is tapped or long-pressed.
     */
    OnItemButtonClick mOnItemButtonClick;

    public RememberFeelingsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RememberFeelingsListAdapter(int layoutResId,
                                       List<RememberFeelingListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RememberFeelingListBean.ListBean item) {
        int adapterPosition = helper.getAdapterPosition();

        // getTitle() is read three times, so each group needs a non-null title. The first two
        // title fields are joined by a single space.
        helper.setText(R.id.tv_time, item.getTitle().getShijian() + " " + item.getTitle().getRiqi());
        // Both amounts are prefixed with the money string resource, with no separator between
        // them.
        helper.setText(R.id.tv_shouru,mContext.getString(R.string.money)+item.getTitle().getShou());
        helper.setText(R.id.tv_zhichu,mContext.getString(R.string.money)+item.getTitle().getZhi());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL,
                false));
        // A new child adapter is made on every bind and filled with this group's entries, so a
        // recycled row shows only the current group's items.
        RememberFeelingsChildListAdapter adapter = new RememberFeelingsChildListAdapter(R.layout
                .item_remember_feelings_child_list);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getShu());
        adapter.setOnItemButtonClick(new RememberFeelingsChildListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonDesClick(String id, View v) {
                mOnItemButtonClick.onButtonDesClick(id, v);
            }

            @Override
            public void onButtonDelClick(String id, View v) {
                mOnItemButtonClick.onButtonDelClick(id, v);
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonDesClick(String id, View v);
        void onButtonDelClick(String id, View v);
    }
}
