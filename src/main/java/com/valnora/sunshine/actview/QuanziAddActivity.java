/*
 * Lets the user write a circle post: choose one label from a four-column grid, type the content,
 * pick up to nine images, then publish. onCreate asks the view model for the labels and an upload
 * token, and their callbacks fill the adapter and qiNiuToken. Publishing shows the loading state
 * and uploads the chosen images to Qiniu one at a time through the recursive upload method. Only
 * after the last upload succeeds does it submit user_id, cate_id, the text and the joined image
 * addresses. A successful submit broadcasts a refresh action and closes the screen.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.QuanziAddLabelListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.QuanziAddLabelBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IQuanziAddView;
import com.valnora.sunshine.viewmodel.QuanziAddVM;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布圈子帖子：选标签、写内容、选图片（上传七牛），发布后通知圈子列表刷新
 */
public class QuanziAddActivity extends BaseActivity implements IQuanziAddView {
    /**
     * Request code that lets onActivityResult recognise the image picker's result.
     */
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    EditText et_content;
    RecyclerView recyclerView;
    LinearLayout ll_img_body;
    QuanziAddLabelListAdapter adapter;
    QuanziAddVM mVm;
    String qiNiuToken;
    /**
     * Stays "" until a label is tapped, and it is submitted as is, so a post sent without a chosen
     * label carries an empty cate_id.
     */
    String cate_id = "";
    /**
     * Holds the images from the last picker result. It is also passed back to the picker under
     * "selected_images" each time it opens.
     */
    ArrayList<Image> mSelectImages = new ArrayList<>();
    /**
     * Created on the first upload and reused for later ones.
     */
    UploadManager uploadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanzi_add);
        setTitle("发布帖子");
        try {
            // Both calls use mVm from initData. Every upload reads qiNiuToken, which is only set
            // when the token callback arrives.
            mVm.getLable(user_id);
            mVm.getQiNiuToken();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_content = findViewById(R.id.et_content);
        recyclerView = findViewById(R.id.recyclerView);
        ll_img_body = findViewById(R.id.ll_img_body);
        findViewById(R.id.tv_add_img).setOnClickListener(this);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("发布");
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new QuanziAddVM(mContext, this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new QuanziAddLabelListAdapter(R.layout.item_quanzi_add_label);
        adapter.setOnItemButtonClick(new QuanziAddLabelListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonChildClick(QuanziAddLabelBean.ListData item, View v) {
                // Keeps a single selection: each item is compared by reference with the tapped
                // one, so only that item stays selected, and then the whole grid is redrawn.
                for (QuanziAddLabelBean.ListData data : adapter.getData()) {
                    data.setSelect(data == item);
                }
                cate_id = item.getCate_id();
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_img:
                Intent intent = new Intent(this, SelectImageActivity.class);
                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                intent.putExtra("maxNum", 9);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
                break;
            case R.id.text_right:
                // The loading dialog stays up through all uploads; an upload or compression
                // failure closes it through DialogHelper.
                loadStart(0);
                // Starts the chain at index 0 with an empty list, which each successful upload
                // appends its address to.
                upload(0, new ArrayList<String>());
                break;
        }
    }

    /**
     * Uploads the picked pictures one after another, then submits their addresses joined by ",".
     */
    private void upload(final int index, final List<String> urls) {
        // Reached after the last image, or at once when no image was picked. In that case
        // TextUtils.join of the empty list submits "" as the images.
        if (index >= mSelectImages.size()) {
            try {
                mVm.submitData(user_id, cate_id, et_content.getText().toString(), TextUtils.join(",", urls));
            } catch (HttpException e) {
                e.printStackTrace();
            }
            return;
        }
        // Each picture goes through BitmapUtil before upload. A null file stops the chain, closes
        // the dialog and asks for a retry, and nothing is submitted.
        File file = BitmapUtil.calculateInSampleSize1(mSelectImages.get(index).getPath());
        if (file == null) {
            DialogHelper.getInstance().close();
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // With a null key, the stored name comes back in the completion's key parameter, which is
        // then used to build the address.
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // The next upload starts only from this callback, so images go up strictly in
                    // order; with two images the submit gets "URL_IMAGE/k1,URL_IMAGE/k2".
                    urls.add(URLConstant.URL_IMAGE + "/" + key);
                    upload(index + 1, urls);
                } else {
                    DialogHelper.getInstance().close();
                    ToastUtils.show(mContext, "上传失败，请重新尝试");
                }
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST && data != null) {
            // Replaces the whole selection with the picker's list, then rebuilds the preview row
            // as one 200×200 view per image.
            mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
            ll_img_body.removeAllViews();
            for (Image image : mSelectImages) {
                ImageView iv = new ImageView(mContext);
                Glide.with(mContext).load(image.getPath()).error(R.drawable.icon_error_img).into(iv);
                ll_img_body.addView(iv, new LinearLayout.LayoutParams(200, 200));
            }
        }
    }

    @Override
    public void loadLabelData(QuanziAddLabelBean data, String msg) {
        adapter.setNewData(data.getList());
    }

    @Override
    public void loadSubmitData(String msg) {
        ToastUtils.show(mContext, msg);
        // Sent before finish so the circle list can reload and show the new post.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.sunshine.updata.QUANZI");
        finish();
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String msg) {
        qiNiuToken = data.getToken();
    }
}
