/*
 * Shows a swipeable full-screen pager of the images passed in the "preview_images" extra, opening
 * at the index given in the "page" extra.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;

import java.util.List;

/**
 * 图片预览：左右滑动，从第 page 张开始
 */
public class PreviewImageActivity extends BaseActivity {
    ViewPager viewPager;
    List<Image> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        setTitle("图片预览");
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list must be present, because getCount reads its size directly.
        mImages = getIntent().getParcelableArrayListExtra("preview_images");
        // Each page is a new ImageView that Glide loads from the image path. instantiateItem
        // returns the view itself as the page key, which is why isViewFromObject compares by
        // identity and destroyItem removes that view.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mContext).load(mImages.get(position).getPath()).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so there are pages to move to. Without the extra the pager opens
        // at the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }
}
