/*
 * Binds single entries inside a group: an image loaded with Glide, two text fields, and an amount
 * signed and coloured by type. A tap reports the entry id as a detail event and a long press
 * reports it as a delete event. Both go through the listener, such as the one
 * RememberFeelingsListAdapter installs.
 */
package com.valnora.sunshine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.RememberFeelingListBean;

import java.util.List;

public class RememberFeelingsChildListAdapter extends BaseQuickAdapter<RememberFeelingListBean.ShuBean, BaseViewHolder> {

    /**
     * Both row handlers call this listener without a null check, so it must be set before any row
     * can be tapped or long-pressed.
     */
    OnItemButtonClick mOnItemButtonClick;

    public RememberFeelingsChildListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RememberFeelingsChildListAdapter(int layoutResId,
                                            List<RememberFeelingListBean.ShuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RememberFeelingListBean.ShuBean item) {
        int adapterPosition = helper.getAdapterPosition();

        Glide.with(mContext).load(item.getPhoto())
                .crossFade()
                .error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));

        helper.setText(R.id.tv_title, item.getQudao());
        helper.setText(R.id.tv_des, item.getYong());
        TextView tv_money = helper.getView(R.id.tv_money);
        // Type "1" shows "+" in the app colour and every other type shows "-" in dark grey. For
        // example, money "12.5" becomes "+12.5" or "-12.5".
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_money, "+" + item.getMoney());
            tv_money.setTextColor(mContext.getResources().getColor(R.color.color_app));
        } else {
            helper.setText(R.id.tv_money, "-" + item.getMoney());
            tv_money.setTextColor(mContext.getResources().getColor(R.color.color_gray_333));
        }

        LinearLayout item_body = helper.getView(R.id.item);
        item_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemButtonClick.onButtonDesClick(item.getId(), v);
            }
        });
        item_body.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemButtonClick.onButtonDelClick(item.getId(), v);
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the click and send a detail event after the delete event.
                return true;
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
