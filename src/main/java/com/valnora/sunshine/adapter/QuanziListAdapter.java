/*
 * Builds each post row of a feed: author, category, time, like count and avatar, a like icon
 * chosen by the item's liked flag, a body text that can be expanded and collapsed, and a
 * three-column grid of the post's photos. Like taps go to the registered listener. Tapping a photo
 * opens PreviewImageActivity on the full photo list at the tapped index. The expanded or collapsed
 * state lives only in view visibility, so every bind resets it to collapsed.
 */
package com.valnora.sunshine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.QuanziListBean;

import java.util.ArrayList;
import java.util.List;

public class QuanziListAdapter extends BaseQuickAdapter<QuanziListBean.ListData, BaseViewHolder> {

    /**
     * Receives like taps. It is null until set, and taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public QuanziListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public QuanziListAdapter(int layoutResId, List<QuanziListBean.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanziListBean.ListData item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_status, item.getCate_name());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_zan, item.getZan());
        Glide.with(mContext).load(item.getFace()).into((ImageView) helper.getView(R.id.iv_header));
        // Only "1" counts as liked; any other value, null included, shows the plain icon.
        if("1".equals(item.getIs_zan())){
            Glide.with(mContext).load(R.drawable.icon_quanzi_zan_pressed).into((ImageView) helper.getView(R.id.iv_zan));
        }else{
            Glide.with(mContext).load(R.drawable.icon_quanzi_zan).into((ImageView) helper.getView(R.id.iv_zan));
        }
        LinearLayout ll_zan = helper.getView(R.id.ll_zan);
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonZanClick(item, v);
                }
            }
        });
        // tv_content and tv_content1 hold the same text and are shown one at a time. tv_down and
        // tv_up switch between them, and after each tap exactly one view of each pair is visible.
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_content1 = helper.getView(R.id.tv_content1);
        TextView tv_down = helper.getView(R.id.tv_down);
        TextView tv_up = helper.getView(R.id.tv_up);
        tv_content.setText(item.getDetails());
        tv_content1.setText(item.getDetails());
        // Estimates the line count as the text's single-line pixel width divided by the screen
        // width less 20 px. On a 1080 px wide screen tv_width is 1060, so text measuring 3500 px
        // gives 3.30 and ceil gives 4, which shows tv_down. Text measuring 3180 px gives exactly
        // 3.0 and keeps it hidden.
        float text_with = tv_content1.getPaint().measureText(item.getDetails());
        WindowManager wm = (WindowManager)
                mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int tv_width = width - 20;
        float lines_float = (text_with / tv_width);
        int lines = (int) Math.ceil(lines_float);
        // Resets to the collapsed state on every bind, because a recycled row may still show the
        // expanded views of an earlier post.
        tv_up.setVisibility(View.GONE);
        tv_content1.setVisibility(View.GONE);
        tv_content.setVisibility(View.VISIBLE);
        if (lines > 3) {
            tv_down.setVisibility(View.VISIBLE);
        } else {
            tv_down.setVisibility(View.GONE);
        }
        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_up.setVisibility(View.VISIBLE);
                tv_down.setVisibility(View.GONE);
                tv_content1.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
            }
        });
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_up.setVisibility(View.GONE);
                tv_down.setVisibility(View.VISIBLE);
                tv_content1.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
            }
        });

        // A new grid manager and image adapter are created on every bind, so no image data carries
        // over from the row's previous item.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL,
                false));
        QuanziImgListAdapter adapter = new QuanziImgListAdapter(R.layout.item_quanzi_img_list);
        recyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(item.getPhoto())) {
            recyclerView.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so "a,b," yields two paths, while a
            // leading comma as in ",a" yields an empty first path.
            String[] strs = item.getPhoto().split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < strs.length; i++) {
                list.add(strs[i]);
            }
            adapter.setNewData(list);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rebuilds the Image list from the photo string at tap time, so the preview
                // receives every photo and the "page" extra points at the tapped one. Tiles exist
                // only when the photo string was non-empty, because otherwise the grid gets no
                // data.
                List<Image> mSelectedImages = new ArrayList<>();
                String[] strs = item.getPhoto().split(",");
                for (int i = 0; i < strs.length; i++) {
                    Image image = new Image();
                    image.setPath(strs[i]);
                    mSelectedImages.add(image);
                }
                Intent previewIntent = new Intent(mContext, PreviewImageActivity.class);
                previewIntent.putParcelableArrayListExtra("preview_images", (ArrayList) mSelectedImages);
                previewIntent.putExtra("page", position);
                mContext.startActivity(previewIntent);
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonZanClick(QuanziListBean.ListData item, View v);
    }
}
