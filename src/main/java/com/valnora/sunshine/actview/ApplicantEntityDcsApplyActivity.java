/*
 * Collects a shop name, phone and one shop photo, uploads the photo to Qiniu storage, then submits
 * the application with the photo URL. The Qiniu upload token is fetched in onCreate and kept in
 * qiNiuToken for upload. The photo is picked in SelectImageActivity and comes back through
 * onActivityResult. Submission runs only after the upload succeeds, and on success a broadcast
 * tells listeners to refresh before this screen closes.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
import com.valnora.sunshine.view.IApplicantEntityDcsApplyView;
import com.valnora.sunshine.viewmodel.ApplicantEntityDcsApplyVM;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 助残云店 申请：名称、电话、店铺照片；提交后通知列表刷新
 */
public class ApplicantEntityDcsApplyActivity extends BaseActivity implements IApplicantEntityDcsApplyView {
    /**
     * Request code that lets onActivityResult recognise the image picker's reply.
     */
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    EditText et_name;
    EditText et_phone;
    ImageView iv_photo;
    ApplicantEntityDcsApplyVM mVm;
    /**
     * The current picker result. It is sent back to the picker as the existing selection, and only
     * its first image is previewed and uploaded.
     */
    ArrayList<Image> mSelectImages = new ArrayList<>();
    String qiNiuToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_dcs_apply);
        setTitle("申请助残云店");
        try {
            // Depends on initData having created mVm. The token arrives in loadQiNiuTokenComplete.
            mVm.getQiNiuToken();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        iv_photo = findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new ApplicantEntityDcsApplyVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                Intent intent = new Intent(this, SelectImageActivity.class);
                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                intent.putExtra("maxNum", 1);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
                break;
            case R.id.tv_submit:
                // Checks run in the order name, phone, photo, showing one prompt at a time. The
                // upload starts only when all three are present.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入店铺名称");
                } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入手机号");
                } else if (mSelectImages.isEmpty()) {
                    ToastUtils.show(mContext, "请选择店铺照片");
                } else {
                    upload();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST && data != null) {
            // Replaces the whole selection with what the picker returned.
            mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
            if (mSelectImages.size() > 0) {
                Glide.with(mContext).load(mSelectImages.get(0).getPath()).into(iv_photo);
            }
        }
    }

    private void upload() {
        // Shows the loading state. The null-file exit below and the upload callback each end it
        // with loadComplete.
        loadStart(0);
        File file = BitmapUtil.calculateInSampleSize1(mSelectImages.get(0).getPath());
        // A null file from the image conversion stops here, before any network call.
        if (file == null) {
            loadComplete("");
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        // The key is passed as null, and the stored key is then read from the response JSON to
        // build the image URL; for example, key k gives URL_IMAGE + "/k".
        new UploadManager().put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                loadComplete("");
                try {
                    if (!info.isOK()) {
                        ToastUtils.show(mContext, "上传图片有误");
                        return;
                    }
                    // Runs only after a successful upload. A response without "key" throws
                    // JSONException, which is logged, and the submit is skipped.
                    mVm.submit(user_id, et_name.getText().toString().trim(), et_phone.getText().toString().trim(),
                            URLConstant.URL_IMAGE + "/" + res.get("key"));
                } catch (JSONException | HttpException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String msg) {
        qiNiuToken = data.getToken();
    }

    @Override
    public void loadSubmitComplete(String msg) {
        ToastUtils.show(mContext, msg);
        // Notifies listeners of this action so the application list can refresh, then closes.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.applicantentity_dcs");
        finish();
    }
}
