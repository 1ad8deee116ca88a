/*
 * Shows each item's cate_name as a selectable text chip. The chip uses the blue style when the
 * item's isSelect field is true and the grey style otherwise, and a tap passes the item to the
 * registered listener. The adapter never changes isSelect itself, so a chip changes look only
 * after the caller updates the data and the row is bound again.
 */
package com.valnora.sunshine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.RememberFeelingReleaseTypeBean;

import java.util.List;

public class RememberFeelingsReleaseAdapter extends BaseQuickAdapter<RememberFeelingReleaseTypeBean.ListBean, BaseViewHolder> {

    /**
     * Null until setOnItemButtonClick is called; taps are dropped while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public RememberFeelingsReleaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RememberFeelingsReleaseAdapter(int layoutResId,
                                          List<RememberFeelingReleaseTypeBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RememberFeelingReleaseTypeBean.ListBean item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView tv_body = helper.getView(R.id.tv_body);
        helper.setText(R.id.tv_body, item.getCate_name());
        if (item.isSelect) {
            tv_body.setBackgroundResource(R.drawable.bg_circle_shape_blue_blue_line);
            tv_body.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        } else {
            // The unselected state sets a colour resource as the background, replacing the
            // drawable from the selected branch so a recycled chip does not keep the selected
            // background.
            tv_body.setBackgroundResource(R.color.color_line);
            tv_body.setTextColor(mContext.getResources().getColor(R.color.color_gray_333));
        }
        tv_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonDesClick(item, view);
                }
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonDesClick(RememberFeelingReleaseTypeBean.ListBean item, View view);
    }
}
