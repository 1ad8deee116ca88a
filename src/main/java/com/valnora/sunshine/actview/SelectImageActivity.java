/*
 * Lets the user pick up to maxNum images from the device's Pictures and DCIM folders and returns
 * the picks to the caller. initData reads maxNum and any earlier selection from the intent, scans
 * both folders and binds the paths to a three-column grid. mSelectImages is the one record of the
 * selection: each cell's check mark and the head-right counter are both derived from it, and
 * tapping a cell adds or removes its path. Tapping the head-right text puts mSelectImages in the
 * result under EXTRA_RESULT and finishes.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择图片：列出手机相册（Pictures、DCIM）里的图片，最多选 maxNum 张，点“完成”返回 EXTRA_RESULT
 */
public class SelectImageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tv_nodata;
    /**
     * Kept in tap order and matched by path string, so images preselected by the caller are
     * compared against scanned paths the same way.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    private int maxNum;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        setTitle("选择图片");
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        tv_nodata = findViewById(R.id.tv_nodata);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller's maxNum wins; without it, 9 applies.
        maxNum = getIntent().getIntExtra("maxNum", 9);
        ArrayList<Image> selected = getIntent().getParcelableArrayListExtra("selected_images");
        if (selected != null) {
            // Seeds the selection so reopening the picker shows earlier picks as checked; a
            // preselected path that the scan does not find still counts toward maxNum.
            mSelectImages.addAll(selected);
        }
        List<String> paths = listPictures();
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_image, paths) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(mContext).load(new File(item)).error(R.drawable.icon_error_img).into((ImageView) helper.getView(R.id.iv_image));
                // Check visibility is recomputed from mSelectImages on every bind, which is why
                // the click handler refreshes the whole adapter.
                helper.setVisible(R.id.tv_check, indexOf(item) >= 0);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = (String) adapter.getData().get(position);
                int index = indexOf(path);
                // Tapping a selected image always deselects it, even at the limit; only adding is
                // blocked once size reaches maxNum. For example, with maxNum 1 and one pick,
                // tapping another path shows the toast and changes nothing.
                if (index >= 0) {
                    mSelectImages.remove(index);
                } else if (mSelectImages.size() >= maxNum) {
                    ToastUtils.show(mContext, "最多选择" + maxNum + "张图片");
                    return;
                } else {
                    Image image = new Image();
                    image.setPath(path);
                    mSelectImages.add(image);
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        recyclerView.setAdapter(mAdapter);
        tv_nodata.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        showCount();
    }

    /**
     * Linear search by path, returning the position in mSelectImages or -1 when absent.
     */
    private int indexOf(String path) {
        for (int i = 0; i < mSelectImages.size(); i++) {
            if (path.equals(mSelectImages.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void showCount() {
        mHeadRightText.setText("完成(" + mSelectImages.size() + "/" + maxNum + ")");
    }

    private List<String> listPictures() {
        List<File> files = new ArrayList<>();
        // Depth 2 lets the scan go up to two folder levels below each root. For example,
        // DCIM/Camera/x.jpg and DCIM/a/b/x.jpg are found, but DCIM/a/b/c/x.jpg is not.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 2);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 2);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Arguments are reversed so larger timestamps sort first, giving newest first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    private void collect(File dir, List<File> into, int depth) {
        // A null root or a folder whose listFiles returns null ends that branch quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            // Lowercasing makes the extension test case-insensitive, so IMG.JPG matches.
            String name = f.getName().toLowerCase();
            if (f.isDirectory() && depth > 0) {
                collect(f, into, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                into.add(f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns the selection as it stands, possibly empty, always with RESULT_OK.
        if (v.getId() == R.id.text_right) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("EXTRA_RESULT", mSelectImages);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
