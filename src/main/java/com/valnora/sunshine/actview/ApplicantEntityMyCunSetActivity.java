/*
 * Edits the village service station's name, phone and photo. onCreate requests the current info
 * and a Qiniu upload token; the info fills the fields and stores the existing photo URL in face,
 * and the token is kept in qiNiuToken. On save, a newly picked image is uploaded first and its URL
 * submitted; with no new image, the existing face URL is submitted instead. A successful save
 * broadcasts an update action so the station page can refresh, then closes.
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
import com.valnora.sunshine.bean.ApplicantEntityMyCunSetInfoBean;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IApplicantEntityMyCunSetView;
import com.valnora.sunshine.viewmodel.ApplicantEntityMyCunSetVM;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 村服务站 设置：名称、电话、照片；保存后通知服务站页刷新
 */
public class ApplicantEntityMyCunSetActivity extends BaseActivity implements IApplicantEntityMyCunSetView {
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    EditText et_name;
    EditText et_tel;
    ImageView iv_photo;
    ApplicantEntityMyCunSetVM mVm;
    ArrayList<Image> mSelectImages = new ArrayList<>();
    String qiNiuToken;
    /**
     * Photo URL from the loaded info, submitted unchanged when the user picks no new image.
     */
    String face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_my_cun_set);
        setTitle("服务站设置");
        try {
            // Both requests need mVm from initData. The info fills the form in loadInfoData, and
            // the token arrives in loadQiNiuTokenComplete.
            mVm.getInfo(user_id);
            mVm.getQiNiuToken();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_name = findViewById(R.id.et_name);
        et_tel = findViewById(R.id.et_tel);
        iv_photo = findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new ApplicantEntityMyCunSetVM(mContext, this);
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
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入服务站名称");
                } else if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入联系电话");
                } else if (mSelectImages.isEmpty()) {
                    // No new image was chosen, so the current photo URL is kept and nothing is
                    // uploaded.
                    submit(face);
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
            // Replaces the selection. From here on, save uploads this image instead of reusing
            // face.
            mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
            if (mSelectImages.size() > 0) {
                Glide.with(mContext).load(mSelectImages.get(0).getPath()).into(iv_photo);
            }
        }
    }

    private void upload() {
        // Starts the loading state. The null-file exit and the upload callback each end it.
        loadStart(0);
        File file = BitmapUtil.calculateInSampleSize1(mSelectImages.get(0).getPath());
        if (file == null) {
            loadComplete("");
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        // With a null key, the stored name is read from the response's "key" field, giving a URL
        // like URL_IMAGE + "/k" for key k.
        new UploadManager().put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                loadComplete("");
                try {
                    if (!info.isOK()) {
                        ToastUtils.show(mContext, "上传图片有误");
                        return;
                    }
                    // Submitted only after a successful upload. A response without "key" throws
                    // JSONException, which is logged, and no save is sent.
                    submit(URLConstant.URL_IMAGE + "/" + res.get("key"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    private void submit(String photo) {
        try {
            // Both save paths end here, with name and phone trimmed the same way as in the checks
            // in onClick.
            mVm.submit(user_id, et_name.getText().toString().trim(), et_tel.getText().toString().trim(), photo);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadInfoData(ApplicantEntityMyCunSetInfoBean data, String msg) {
        // Keeps the current photo URL for saves without a new image, and loads it into the preview
        // with an error image on failure.
        face = data.getInfo().getFace();
        et_name.setText(data.getInfo().getName());
        et_tel.setText(data.getInfo().getTel());
        Glide.with(mContext).load(face).error(R.drawable.icon_error_img).into(iv_photo);
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String msg) {
        qiNiuToken = data.getToken();
    }

    @Override
    public void loadSubmitComplete(String msg) {
        ToastUtils.show(mContext, msg);
        // Notifies listeners of this action so the service station page can reload, then closes.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.applicant_entity_my_cun");
        finish();
    }
}
