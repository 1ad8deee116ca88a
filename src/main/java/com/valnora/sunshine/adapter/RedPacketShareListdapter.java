/*
 * Renders shared posts: profile fields, a sex icon, a share badge whose look depends on status,
 * and an optional photo grid. Tapping the badge opens RedPacketShareEarnListActivity with the post
 * id under "id". Tapping a photo opens PreviewImageActivity on all of that post's photos at the
 * tapped index.
 */
package com.valnora.sunshine.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.actview.RedPacketShareEarnListActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;

import java.util.ArrayList;
import java.util.List;

public class RedPacketShareListdapter extends BaseQuickAdapter<MyRedPacketShareListListBean.ListData, BaseViewHolder> {

    public RedPacketShareListdapter(int layoutResId) {
        super(layoutResId);
    }

    public RedPacketShareListdapter(int layoutResId, List<MyRedPacketShareListListBean.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRedPacketShareListListBean.ListData item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_sign, item.getGxqm());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_fans, item.getNum());
        helper.setText(R.id.tv_posts, item.getViews());

        Glide.with(mContext).load(item.getFace()).crossFade()
                .error(R.drawable.icon_error_img)
                .into((ImageView) helper.getView(R.id.iv_header));
        // Only "1" picks the male icon; any other value, null included, shows the female icon.
        if ("1".equals(item.getSex())) {
            helper.setImageResource(R.id.iv_sex, R.drawable.male);
        } else {
            helper.setImageResource(R.id.iv_sex, R.drawable.female);
        }


        TextView tv_share_text = helper.getView(R.id.tv_share_text);
        // Status "2" gets the red background with "已赚" and app-coloured text, and "1" gets the
        // yellow one with "分享赚" in white. For any other status the badge keeps whatever
        // background, text and colour the recycled view last had.
        if ("2".equals(item.getStatus())) {
            tv_share_text.setBackgroundResource(R.drawable.bg_circle_shape_red2);
            tv_share_text.setText("已赚" + item.getHong_money() + "元");
            tv_share_text.setTextColor(mContext.getResources().getColor(R.color.color_app));
        } else if ("1".equals(item.getStatus())) {
            tv_share_text.setBackgroundResource(R.drawable.bg_circle_shape_yellow);
            tv_share_text.setText("分享赚" + item.getHong_money() + "元");
            tv_share_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }

        tv_share_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RedPacketShareEarnListActivity.class);
                // The id is read from the adapter's list at the position captured when the row was
                // bound, not from the item parameter. It therefore refers to whatever item sits at
                // that index when the badge is tapped.
                intent.putExtra("id", getData().get(adapterPosition).getId());
                mContext.startActivity(intent);
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // TextUtils.isEmpty is true for null or "", and either hides the grid. Otherwise the grid
        // gets a fresh manager and adapter on every bind.
        if (!TextUtils.isEmpty(item.getImg())) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL,
                    false));
            List<String> list = new ArrayList<>();
            // Splitting on commas turns "a,b" into two paths, and a string with no comma becomes a
            // single-entry list holding the whole string.
            if (item.getImg().contains(",")) {
                String[] strs = item.getImg().split(",");
                for (int i = 0; i < strs.length; i++) {
                    list.add(strs[i]);
                }
            } else {
                list.add(item.getImg());
            }
            HomePagePostImageAdapter adapter = new HomePagePostImageAdapter(mContext, list, R.layout
                    .item_homepage_post_image);
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new com.valnora.sunshine.widget.recyclerview.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The preview list is built from the same list the grid shows, so the "page"
                    // index lines up with the tapped tile.
                    List<Image> mSelectedImages = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Image image = new Image();
                        image.setPath(list.get(i));
                        mSelectedImages.add(image);
                    }
                    Intent previewIntent = new Intent(mContext, PreviewImageActivity.class);
                    previewIntent.putParcelableArrayListExtra("preview_images", (ArrayList) mSelectedImages);
                    previewIntent.putExtra("page", position);
                    mContext.startActivity(previewIntent);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
