/*
 * Lets the user pick one shop photo, uploads it to Qiniu storage and returns the resulting URL to
 * the calling screen. The view model is asked for an upload token in onCreate, and
 * loadQiNiuTokenComplete stores it in qiNiuToken. Tapping the image opens SelectImageActivity
 * limited to one image, and onActivityResult stores and previews the choice. The "done" header
 * text uploads the first chosen image. On success the screen finishes with result code 1003 and
 * the URL under "back_str". The upload uses qiNiuToken as it stands at tap time, so the token
 * callback must have run first.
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

public class LocalMerchantsApplyShopActivity extends BaseActivity implements ILocalMerchantsApplyLogoView {
    /**
     * Request code that matches the picker's reply in onActivityResult.
     */
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    /**
     * Replaced wholesale by the picker's result; only the first entry is previewed or uploaded.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    LocalMerchantsApplyLogoVM mVm;
    ImageView iv_body;
    /**
     * Stays null until loadQiNiuTokenComplete delivers the token.
     */
    String qiNiuToken;
    /**
     * Built on the first upload and reused for retries on this screen.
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
        setContentView(R.layout.activity_local_merchants_apply_shop);
        setTitle("上传店铺照");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("完成");
        mHeadRightText.setOnClickListener(this);
        // A failed token request is only printed, which leaves qiNiuToken unset.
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
                    // Every path through uploadImage, whether early exit, success or failure,
                    // calls loadComplete.
                    loadStart(0);
                    uploadImage(URLConstant.URL_IMAGE, qiNiuToken, mSelectImages.get(0).getPath());
                } else {
                    ToastUtils.show(mContext, "请选择店铺照");
                }
                break;
            case R.id.iv_body: {
                Intent intent = new Intent(this, SelectImageActivity.class);
                // Hands the current selection and a one-image limit to the picker.
                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                intent.putExtra("maxNum", 1);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results for other request codes.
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
        // Only the token is kept; the message argument is not used.
        qiNiuToken=data.getToken();
    }

    public void uploadImage(final String domain, String imageToken, String photoUrl) {
        // A null File from BitmapUtil stops the upload with a retry toast.
        final File imageFile = BitmapUtil.calculateInSampleSize1(photoUrl);
        if(imageFile==null){
            loadComplete("");
            ToastUtils.show(mContext,"图片上传有误，请重新尝试");
            return;
        }
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // No key is supplied, so the stored key is taken from the response JSON.
        uploadManager.put(imageFile, null, imageToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        loadComplete("");
                        String photoKey = (String) res.get("key");
                        // For example, domain D and key "k2" produce "D/k2".
                        back_str = domain + "/" + photoKey;
                        Intent intent = new Intent();
                        intent.putExtra("back_str",back_str);
                        // Code 1003 separates this result from the logo screen's 1002.
                        setResult(1003, intent);
                        LocalMerchantsApplyShopActivity.this.finish();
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
