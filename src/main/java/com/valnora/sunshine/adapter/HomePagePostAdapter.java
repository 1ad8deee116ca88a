/*
 * Binds user post rows: name, signature, content, counts, avatar and a sex icon, plus a
 * three-column grid of post photos. Photo paths come from one comma-separated string. Each grid
 * gets its own HomePagePostImageAdapter, and tapping a photo opens PreviewImageActivity with all
 * of that post's photos and the tapped index.
 */
package com.valnora.sunshine.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.bean.HomePageBean2;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.widget.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomePagePostAdapter extends BaseQuickAdapter<HomePageBean2.InfoData, BaseViewHolder> {

    public HomePagePostAdapter(int layoutResId, List<HomePageBean2.InfoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean2.InfoData item) {

        helper.getAdapterPosition();

        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_sign, item.getGxqm());
        helper.setText(R.id.tv_content, item.getDetails());
        helper.setText(R.id.tv_fans, item.getQiang_mum());
        helper.setText(R.id.tv_posts, item.getViews());
        Glide.with(mContext).load(item.getFace()).crossFade().error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_header));
        // Only "1" selects the male icon; any other value, including null, shows the female icon.
        if ("1".equals(item.getSex())) {
            helper.setImageResource(R.id.iv_sex,R.drawable.male);
        }else {
            helper.setImageResource(R.id.iv_sex,R.drawable.female);
        }


        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // With no photo string the grid is hidden and no adapter is built.
        if (TextUtils.isEmpty(item.getPhoto())){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

            final List<String> list = new ArrayList<>();
            // A string like "a.jpg,b.jpg" yields two paths; a string with no comma becomes a
            // single path.
            if (item.getPhoto().contains(",")){
                String [] strs = item.getPhoto().split(",");
                for (int i = 0;i<strs.length;i++){
                    list.add(strs[i]);
                }
            }else {
                list.add(item.getPhoto());
            }

            HomePagePostImageAdapter adapter = new HomePagePostImageAdapter(mContext, list, R.layout.item_homepage_post_image);
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new com.valnora.sunshine.widget.recyclerview.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The preview list is rebuilt from the paths at tap time, so it holds every
                    // photo of the post and the tapped position serves as the starting page.
                    List<Image> mSelectedImages = new ArrayList<>();
                    for (int i = 0;i<list.size();i++){
                        Image image = new Image();
                        image.setPath(list.get(i));
                        mSelectedImages.add(image);
                    }
                    Intent previewIntent = new Intent(mContext, PreviewImageActivity.class);
                    // The extras "preview_images" and "page" are the keys the preview screen
                    // reads.
                    previewIntent.putParcelableArrayListExtra("preview_images", (ArrayList<? extends Parcelable>) mSelectedImages);
                    previewIntent.putExtra("page", position);
                    mContext.startActivity(previewIntent);
                }
            });
        }
    }
}
