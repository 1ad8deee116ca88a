/*
 * A goods spec picker. Each spec group gets a title and a row of clickable items, and the selected
 * array keeps one chosen index per group, with -1 meaning none. Each click updates that array and
 * recolours the items. Once every group has a choice, the listener gets the spec key so the price
 * can be looked up, and upChangeGG_Price or upChangeGG shows it. The sure button also needs a full
 * selection and then passes the key, a readable name and the quantity.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.utils.TDevice;
import com.valnora.sunshine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择：每组选一项，选齐后按规格 key（各项 item_id 以 "_" 相连）查价格
 */
public class DialogGoodsDetailsGG extends Dialog implements View.OnClickListener {
    private OnItemButtonClick mOnItemButtonClick;
    private ImageView iv_img;
    private TextView tv_title, tv_price, tv_num;
    private LinearLayout ll_spec;
    /**
     * specList, itemViews and selected line up by group index. itemViews[i][j] is the view for
     * specList[i].items[j].
     */
    private List<GoodsDetailsData.InfoBean.FilterSpecBean> specList = new ArrayList<>();
    private List<List<TextView>> itemViews = new ArrayList<>();
    private int[] selected = new int[0];
    /**
     * Quantity, with a minimum of 1 and no upper limit. setData does not reset it.
     */
    private int num = 1;

    public DialogGoodsDetailsGG(Context context) {
        super(context);
        setContentView(R.layout.dialog_goods_details_gg);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_num = (TextView) findViewById(R.id.tv_num);
        ll_spec = (LinearLayout) findViewById(R.id.ll_spec);
        findViewById(R.id.tv_num_minus).setOnClickListener(this);
        findViewById(R.id.tv_num_add).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    /**
     * The price is shown after the app's money string resource.
     */
    public void upChangeGG_Price(String price) {
        tv_price.setText(getContext().getResources().getString(R.string.money) + price);
    }

    /**
     * An empty or null image address leaves the current image in place, and the price is still
     * updated.
     */
    public void upChangeGG(String src, String price) {
        if (!TextUtils.isEmpty(src)) {
            Glide.with(getContext()).load(src).into(iv_img);
        }
        upChangeGG_Price(price);
    }

    /**
     * Rebuilds the whole spec area. Old views and selections are dropped.
     */
    public void setData(GoodsDetailsData data) {
        tv_title.setText(data.getInfo().getTitle());
        Glide.with(getContext()).load(data.getInfo().getPhoto()).into(iv_img);
        specList = data.getInfo().getFilter_spec();
        selected = new int[specList.size()];
        itemViews.clear();
        ll_spec.removeAllViews();
        int pad = (int) TDevice.dipToPx(getContext().getResources(), 8);
        for (int i = 0; i < specList.size(); i++) {
            // Every group starts unselected, so no item is highlighted and the sure button is
            // refused until each group is picked.
            selected[i] = -1;
            TextView title = new TextView(getContext());
            title.setText(specList.get(i).getTitle());
            title.setPadding(0, pad, 0, pad);
            ll_spec.addView(title);

            LinearLayout row = new LinearLayout(getContext());
            List<TextView> views = new ArrayList<>();
            for (int j = 0; j < specList.get(i).getItems().size(); j++) {
                TextView item = new TextView(getContext());
                item.setText(specList.get(i).getItems().get(j).getItem());
                item.setPadding(pad * 2, pad, pad * 2, pad);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = pad;
                // Copies for the click listener, which needs effectively final values.
                final int group = i;
                final int index = j;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem(group, index);
                    }
                });
                row.addView(item, lp);
                views.add(item);
            }
            ll_spec.addView(row);
            itemViews.add(views);
        }
        upItemViews();
    }

    /**
     * The listener is told on every click once all groups have a choice, not just the first time,
     * so each change of spec asks for a new price.
     */
    private void selectItem(int group, int index) {
        selected[group] = index;
        upItemViews();
        if (isAllSelected() && mOnItemButtonClick != null) {
            mOnItemButtonClick.onButtonClickChangeGG(getSpecKey());
        }
    }

    private void upItemViews() {
        for (int i = 0; i < itemViews.size(); i++) {
            for (int j = 0; j < itemViews.get(i).size(); j++) {
                TextView item = itemViews.get(i).get(j);
                // A -1 selection matches no j, so the whole row stays grey.
                boolean on = selected[i] == j;
                item.setBackgroundResource(on ? R.color.color_app : R.color.color_line);
                item.setTextColor(getContext().getResources().getColor(on ? R.color.color_white : R.color.color_gray_333));
            }
        }
    }

    /**
     * With zero spec groups the array is empty, so this returns true.
     */
    private boolean isAllSelected() {
        for (int s : selected) {
            if (s < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the chosen item_id of each group with "_" in group order. For example, picks with ids
     * 12 and 35 give "12_35".
     */
    private String getSpecKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < specList.size(); i++) {
            if (i > 0) {
                key.append("_");
            }
            key.append(specList.get(i).getItems().get(selected[i]).getItem_id());
        }
        return key.toString();
    }

    /**
     * A readable label such as "Colour:Red Size:L", with groups separated by a space.
     */
    private String getSpecKeyName() {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < specList.size(); i++) {
            if (i > 0) {
                name.append(" ");
            }
            name.append(specList.get(i).getTitle()).append(":")
                    .append(specList.get(i).getItems().get(selected[i]).getItem());
        }
        return name.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_num_minus) {
            // The count never drops below 1.
            if (num > 1) {
                num--;
                tv_num.setText(String.valueOf(num));
            }
        } else if (id == R.id.tv_num_add) {
            num++;
            tv_num.setText(String.valueOf(num));
        } else if (id == R.id.tv_sure) {
            // Refuses with a toast while any group is still -1. The dialog stays open.
            if (!isAllSelected()) {
                ToastUtils.show(getContext(), "请选择规格");
                return;
            }
            if (mOnItemButtonClick != null) {
                mOnItemButtonClick.onButtonClickAddBuy(getSpecKey(), getSpecKeyName(), num);
            }
            // Dismisses after a full selection even if no listener is set.
            dismiss();
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * In onButtonClickAddBuy, spec_key_id receives the "_" id key and spec_key receives the
     * readable label.
     */
    public interface OnItemButtonClick {
        void onButtonClickChangeGG(String spec_key);

        void onButtonClickAddBuy(String spec_key_id, String spec_key, int num);
    }
}
