/*
 * Publishes a text entry with up to nine images. Images are chosen through SelectImageActivity,
 * uploaded one at a time to Qiniu, and the resulting URLs are submitted with the text. An upload
 * token is requested in onCreate and stored by loadQiNiuTokenComplete, and each upload uses
 * whatever token is stored at that moment. photos collects the uploaded URLs in the same order as
 * mSelectImages, and its size doubles as the index of the next image to upload. On success a
 * broadcast is sent and the activity closes.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IVillageCharacterReleaseView;
import com.valnora.sunshine.viewmodel.VillageCharacterReleaseVM;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加乡愁录：文字和图片，图片先传七牛，再提交
 */
public class VillageCharacterReleaseActivity extends BaseActivity implements IVillageCharacterReleaseView {
    private static final int SELECT_IMAGE_REQUEST = 0x0011;

    EditText et_content;
    TextView tv_img_num;

    VillageCharacterReleaseVM mVm;
    UploadManager uploadManager;
    String s_id;
    String qiNiuToken;
    /**
     * Replaced as a whole by each picker result.
     */
    ArrayList<Image> mSelectImages = new ArrayList<>();
    /**
     * URLs uploaded in the current publish attempt; cleared on every publish tap, so a retry
     * uploads every image again.
     */
    List<String> photos = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        et_content = findViewById(R.id.et_content);
        tv_img_num = findViewById(R.id.tv_img_num);
        findViewById(R.id.tv_add_img).setOnClickListener(this);
        mHeadRightText.setText("发布");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        s_id = getIntent().getStringExtra("s_id");
        mVm = new VillageCharacterReleaseVM(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_character_release);
        setTitle("添加乡愁录");
        try {
            mVm.getQiNiuToken();
        } catch (HttpException e) {
            e.printStackTrace();
        }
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
                // Only the text is required; with no images, uploadNext submits at once with an
                // empty photo string.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtils.show(mContext, "内容不能为空");
                    return;
                }
                // Shows the loading state for the whole upload chain.
                loadStart(0);
                photos.clear();
                uploadNext();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST && data != null) {
            // The picker returns the full selection, so this replaces the old list rather than
            // appending to it.
            mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
            tv_img_num.setText("已选择" + mSelectImages.size() + "张图片");
        }
    }

    // 逐张上传，全部传完后提交
    private void uploadNext() {
        // Base case of the chain. For example, with 3 images, calls upload indexes 0, 1 and 2, and
        // the fourth call sees 3 and 3 and submits the three URLs joined by commas.
        if (photos.size() == mSelectImages.size()) {
            try {
                mVm.submitVillageCharacterReleaseData(user_id, s_id, et_content.getText().toString(),
                        TextUtils.join(",", photos));
            } catch (HttpException e) {
                e.printStackTrace();
            }
            return;
        }
        // photos.size() is the next index because each success appends exactly one URL before the
        // next call.
        File imageFile = BitmapUtil.calculateInSampleSize1(mSelectImages.get(photos.size()).getPath());
        if (imageFile == null) {
            loadComplete("");
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        // A single UploadManager is created lazily and reused across images and attempts.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // A null key lets the upload service choose the name; the key passed back to complete
        // builds the public URL.
        uploadManager.put(imageFile, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // A failed image stops the chain; URLs already in photos stay until the next
                // publish tap clears them.
                if (info.isOK()) {
                    photos.add(URLConstant.URL_IMAGE + "/" + key);
                    uploadNext();
                } else {
                    loadComplete("");
                    ToastUtils.show(mContext, "上传图片有误");
                }
            }
        }, null);
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String message) {
        qiNiuToken = data.getToken();
    }

    @Override
    public void loadVillageCharacterReleaseComplete(String message) {
        ToastUtils.show(mContext, message);
        // Sends this action through the app's BroadcastManager before closing.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.VILLAGE");
        finish();
    }
}
