/*
 * Lets the user pick one logo image, uploads it to Qiniu storage and hands the resulting URL back
 * to the calling screen. onCreate asks the view model for an upload token, which arrives in
 * loadQiNiuTokenComplete and is kept in qiNiuToken. Tapping the image opens SelectImageActivity,
 * and onActivityResult stores and previews the chosen image. Tapping the header's right text
 * uploads the first chosen image with that token. On success the screen finishes with result code
 * 1002 and the URL under "back_str". The upload reads qiNiuToken at tap time, so it relies on the
 * token callback having run first.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.ILocalMerchantsApplyLogoView;
import com.valnora.sunshine.viewmodel.LocalMerchantsApplyLogoVM;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalMerchantsApplyLogoActivity extends BaseActivity implements ILocalMerchantsApplyLogoView {
    /**
     * Request code that lets onActivityResult tell the picker's reply apart from other results.
     */
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    /**
     * The picker's result replaces this list wholesale; only index 0 is ever previewed or
     * uploaded.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    LocalMerchantsApplyLogoVM mVm;
    ImageView iv_body;
    /**
     * Upload token from loadQiNiuTokenComplete; it stays null until that callback runs.
     */
    String qiNiuToken;
    /**
     * Created lazily on the first upload and reused by later attempts on this screen.
     */
    private UploadManager uploadManager;
    String back_str;

    protected void initView() {
        super.initView();
        iv_body = findViewById(R.id.iv_body);
        iv_body.setOnClickListener(this);
    }

    protected void initData() {
        super.initData();
        mVm = new LocalMerchantsApplyLogoVM(mContext,this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_merchants_apply_logo);
        setTitle("上传LOGO");
        // The right header text acts as the "done" button, and its clicks go through onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("完成");
        mHeadRightText.setOnClickListener(this);
        // An HttpException is only printed, so a failed token request leaves qiNiuToken unset.
        try {
            mVm.getQiNiuToken();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                if (mSelectImages.size() > 0) {
                    // uploadImage calls loadComplete on its early-exit, success and failure paths.
                    loadStart(0);
                    uploadImage(URLConstant.URL_IMAGE, qiNiuToken, mSelectImages.get(0).getPath());
                } else {
                    ToastUtils.show(mContext, "请选择LOGO");
                }
                break;
            case R.id.iv_body: {
                Intent intent = new Intent(this, SelectImageActivity.class);
                // Passes the current selection and a maximum of one image to the picker.
                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                intent.putExtra("maxNum", 1);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result for this screen's own request code is handled.
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST) {
            if (data != null) {
                mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
                if (mSelectImages.size() > 0) {
                    Glide.with(mContext).load(mSelectImages.get(0).getPath()).into(iv_body);
                }
            }
        }
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String messgae) {
        // Keeps only the token for the later upload; the message is ignored.
        qiNiuToken=data.getToken();
    }

    public void uploadImage(final String domain, String imageToken, String photoUrl) {
        // BitmapUtil turns the local path into the File to upload; a null File ends the upload
        // with a toast.
        final File imageFile = BitmapUtil.calculateInSampleSize1(photoUrl);
        if(imageFile==null){
            loadComplete("");
            ToastUtils.show(mContext,"图片上传有误，请重新尝试");
            return;
        }
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // A null key is passed, so the stored key is read back from the response JSON below.
        uploadManager.put(imageFile, null, imageToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        loadComplete("");
                        String photoKey = (String) res.get("key");
                        // For example, domain D and response key "k1" give "D/k1".
                        back_str = domain + "/" + photoKey;
                        Intent intent = new Intent();
                        intent.putExtra("back_str",back_str);
                        // Code 1002 distinguishes this result from the shop-photo screen's 1003
                        // and the map screen's 1005.
                        setResult(1002, intent);
                        LocalMerchantsApplyLogoActivity.this.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    loadComplete("");
                    ToastUtils.show(mContext, "上传图片有误");
                }
            }
        }, null);
    }
}
