/*
 * Edits the user's business card: a title, a link, an introduction and up to three images.
 * onCreate requests the saved card and an upload token. loadUserBusinessCardComplete fills the
 * fields, keeps the saved image string in mingpian_tu and shows those images. Saving uploads any
 * newly picked images one at a time through the recursive upload and then submits. If nothing was
 * picked, the saved string is sent unchanged; otherwise the new addresses replace it entirely.
 * loadComplete handles the submit's success by broadcasting and closing.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IRedPacketShareReleaseInforMationView;
import com.valnora.sunshine.viewmodel.RedPacketShareReleaseInforMationVM;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑我的名片：标题、链接、介绍和图片（选了新图片就上传到七牛替换旧图片），保存后通知个人主页刷新名片
 */
public class RedPackShareReleaseInforMationActivity extends BaseActivity implements IRedPacketShareReleaseInforMationView {
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    EditText et_title, et_url, et_content;
    TextView tv_add_img;
    LinearLayout ll_img_body;
    RedPacketShareReleaseInforMationVM mVm;
    String qiNiuToken;
    /**
     * Comma-separated image addresses of the saved card. It is "" when the card has none and is
     * never null once the card has loaded.
     */
    String mingpian_tu = "";
    /**
     * Stays empty until the picker returns; upload uses this to choose between keeping the old
     * images and replacing them.
     */
    ArrayList<Image> mSelectImages = new ArrayList<>();
    UploadManager uploadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpack_share_release_information);
        setTitle("编辑名片");
        try {
            // Both requests depend on mVm from initData; qiNiuToken is only filled when the token
            // callback runs.
            mVm.getBusinesscard(user_id);
            mVm.getQiNiuToken();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_title = findViewById(R.id.et_title);
        et_url = findViewById(R.id.et_url);
        et_content = findViewById(R.id.et_content);
        tv_add_img = findViewById(R.id.tv_add_img);
        ll_img_body = findViewById(R.id.ll_img_body);
        tv_add_img.setOnClickListener(this);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("保存");
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new RedPacketShareReleaseInforMationVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_img:
                Intent intent = new Intent(this, SelectImageActivity.class);
                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                // The card allows at most three images.
                intent.putExtra("maxNum", 3);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
                break;
            case R.id.text_right:
                loadStart(0);
                upload(0, new ArrayList<String>());
                break;
        }
    }

    /**
     * Uploads the picked pictures one after another, then submits; without new pictures the
     * card keeps its images.
     */
    private void upload(final int index, final List<String> urls) {
        if (index >= mSelectImages.size()) {
            // With no pick, mingpian_tu goes back exactly as loaded. With two picks,
            // "URL_IMAGE/k1,URL_IMAGE/k2" is sent and the old images are dropped.
            String tu = mSelectImages.isEmpty() ? mingpian_tu : TextUtils.join(",", urls);
            try {
                mVm.submitData(user_id, et_title.getText().toString(), et_url.getText().toString(),
                        et_content.getText().toString(), tu);
            } catch (HttpException e) {
                e.printStackTrace();
            }
            return;
        }
        // A null file from BitmapUtil ends the save without submitting and closes the loading
        // dialog.
        File file = BitmapUtil.calculateInSampleSize1(mSelectImages.get(index).getPath());
        if (file == null) {
            DialogHelper.getInstance().close();
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // Recursing only from the completion keeps the address order the same as the
                    // picked order.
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
            // After a pick, the preview shows only the new pictures, which matches what a save
            // will send.
            mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
            ll_img_body.removeAllViews();
            for (Image image : mSelectImages) {
                addImage(image.getPath());
            }
        }
    }

    private void addImage(String path) {
        ImageView iv = new ImageView(mContext);
        // Serves both saved addresses and local picked paths as 200×200 previews, with the error
        // drawable shown when loading fails.
        Glide.with(mContext).load(path).crossFade().error(R.drawable.icon_error_img).into(iv);
        ll_img_body.addView(iv, new LinearLayout.LayoutParams(200, 200));
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String msg) {
        qiNiuToken = data.getToken();
    }

    @Override
    public void loadUserBusinessCardComplete(UserBusinessCardBean data, String msg) {
        et_title.setText(data.getInfo().getMingpian_title());
        et_url.setText(data.getInfo().getMingpian_url());
        et_content.setText(data.getInfo().getMingpian_content());
        // A null value becomes "", so the split below and upload's fallback never see null.
        mingpian_tu = data.getInfo().getMingpian_tu() == null ? "" : data.getInfo().getMingpian_tu();
        ll_img_body.removeAllViews();
        if (!TextUtils.isEmpty(mingpian_tu)) {
            // Each comma-separated entry becomes one preview; "a,b" shows two.
            for (String path : mingpian_tu.split(",")) {
                addImage(path);
            }
        }
    }

    /**
     * The submit's success: tell the home page and go back.
     */
    @Override
    public void loadComplete(String msg) {
        // Base handling runs first, then the toast and broadcast, and finish comes last.
        super.loadComplete(msg);
        ToastUtils.show(mContext, msg);
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.MY_USER_HOMEPAGE");
        finish();
    }
}
