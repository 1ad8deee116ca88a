/*
 * Shows each item's cate_name on a selectable card, with colours taken from the item's select
 * flag. A tap on the card is handed to the registered listener together with the item. The adapter
 * never changes the flag itself, so a card shows a new state only after the caller changes the
 * data and the row is bound again.
 */
package com.valnora.sunshine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.QuanziAddLabelBean;

import java.util.List;

public class QuanziAddLabelListAdapter extends BaseQuickAdapter<QuanziAddLabelBean.ListData,
        BaseViewHolder> {

    /**
     * Receives card taps. It stays null until setOnItemButtonClick is called, and taps are dropped
     * while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public QuanziAddLabelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public QuanziAddLabelListAdapter(int layoutResId,
                                     List<QuanziAddLabelBean.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanziAddLabelBean.ListData item) {
        int adapterPosition = helper.getAdapterPosition();
        CardView item_body = helper.getView(R.id.item_body);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCate_name());
        // Both branches set the background and the text colour, so a recycled card never keeps the
        // colours of the item it showed before.
        if(item.isSelect()){
            item_body.setCardBackgroundColor(mContext.getResources().getColor(R.color.app_color));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }else{
            item_body.setCardBackgroundColor(mContext.getResources().getColor(R.color.color_line));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_gray_333));
        }
        item_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonChildClick(item, v);
                }
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonChildClick(QuanziAddLabelBean.ListData item, View v);
    }
}
