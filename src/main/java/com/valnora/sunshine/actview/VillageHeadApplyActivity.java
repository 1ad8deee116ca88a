/*
 * Collects an applicant's details, one licence photo and the code shown in a server-provided
 * image. It uploads the photo to Qiniu, then submits everything in a single view-model call.
 * onCreate asks for the upload token and the code image, and tapping the image asks for a new one.
 * Submit checks the required fields, the gender and the photo. upload then compresses the photo,
 * puts it to Qiniu and, on success, sends the form with the region ids read from shared
 * preferences and s_id from the intent. Results return through loadQiNiuTokenComplete,
 * loadVillageHeadApplyComplete and loadSubmitComplete.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.VillageHeadApplyCodeBean;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IVillageHeadApplyView;
import com.valnora.sunshine.viewmodel.VillageHeadApplyVM;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 申请村站长：资料、营业执照照片和验证码；村为 s_id，省市区镇取首页记下的本村地区
 */
public class VillageHeadApplyActivity extends BaseActivity implements IVillageHeadApplyView {
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    EditText et_name, et_mobile, et_age, et_mt, et_address, et_sn1, et_sn2, et_sn3, et_yan;
    RadioButton rb_man, rb_woman;
    ImageView iv_photo, iv_code;
    VillageHeadApplyVM mVm;
    /**
     * Holds at most one image, since the picker is opened with maxNum 1; only index 0 is used.
     */
    ArrayList<Image> mSelectImages = new ArrayList<>();
    String qiNiuToken;
    String s_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_head_apply);
        setTitle("申请村站长");
        // Both requests need mVm from initData; they share one try, so if the token request
        // throws, the code image request is skipped.
        try {
            mVm.getQiNiuToken();
            mVm.getVillageHeadApplyCodeImgData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_age = findViewById(R.id.et_age);
        et_mt = findViewById(R.id.et_mt);
        et_address = findViewById(R.id.et_address);
        et_sn1 = findViewById(R.id.et_sn1);
        et_sn2 = findViewById(R.id.et_sn2);
        et_sn3 = findViewById(R.id.et_sn3);
        et_yan = findViewById(R.id.et_yan);
        rb_man = findViewById(R.id.rb_man);
        rb_woman = findViewById(R.id.rb_woman);
        iv_photo = findViewById(R.id.iv_photo);
        iv_code = findViewById(R.id.iv_code);
        iv_photo.setOnClickListener(this);
        iv_code.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        s_id = getIntent().getStringExtra("s_id");
        mVm = new VillageHeadApplyVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                Intent intent = new Intent(this, SelectImageActivity.class);
                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                // Limits the picker to one photo; passing the current pick in lets the user
                // deselect it and choose another.
                intent.putExtra("maxNum", 1);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
                break;
            case R.id.iv_code:
                try {
                    // Tapping the code image fetches a fresh one for the same user.
                    mVm.getVillageHeadApplyCodeImgData(user_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_submit:
                // Required fields are checked in screen order, and the first empty one after
                // trimming is named in the toast through its hint. The three et_sn fields are not
                // checked and may be sent empty.
                for (EditText et : new EditText[]{et_name, et_mobile, et_age, et_mt, et_address, et_yan}) {
                    if (TextUtils.isEmpty(text(et))) {
                        ToastUtils.show(mContext, "请输入" + et.getHint());
                        return;
                    }
                }
                // Gender, then the photo, are checked only after every required text field passes.
                if (!rb_man.isChecked() && !rb_woman.isChecked()) {
                    ToastUtils.show(mContext, "请选择性别");
                } else if (mSelectImages.isEmpty()) {
                    ToastUtils.show(mContext, "请选择营业执照照片");
                } else {
                    upload();
                }
                break;
        }
    }

    /**
     * Trimmed text is used both for checking and for the submitted values, so input of only spaces
     * counts as empty.
     */
    private static String text(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Reads a saved region id, falling back to an empty string when the key was never stored.
     */
    private String region(String key) {
        return (String) SharedPrefUtility.getParam(mContext, key, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST && data != null) {
            mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
            // An empty result leaves the previous preview on screen while mSelectImages becomes
            // empty, so submit will ask for a photo again.
            if (mSelectImages.size() > 0) {
                Glide.with(mContext).load(mSelectImages.get(0).getPath()).into(iv_photo);
            }
        }
    }

    private void upload() {
        loadStart(0);
        // Compresses the first pick; a null file ends the loading state and stops before any
        // network call.
        File file = BitmapUtil.calculateInSampleSize1(mSelectImages.get(0).getPath());
        if (file == null) {
            loadComplete("");
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        // A fresh UploadManager is made on each attempt; the token is whatever
        // loadQiNiuTokenComplete last stored.
        new UploadManager().put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Loading ends here in both outcomes, before the submit request is sent.
                loadComplete("");
                if (!info.isOK()) {
                    ToastUtils.show(mContext, "上传图片有误");
                    return;
                }
                try {
                    // Gender is sent as 1 when the male button is checked and 2 otherwise. The
                    // photo goes as the image base URL plus the key the upload returned.
                    mVm.getVillageHeadApplySubmitData(user_id, region("provice_id"), region("city_id"),
                            region("area_id"), region("town_id"), s_id, text(et_address), text(et_name),
                            text(et_mobile), text(et_age), rb_man.isChecked() ? "1" : "2", text(et_mt),
                            URLConstant.URL_IMAGE + "/" + key, text(et_sn1), text(et_sn2), text(et_sn3), text(et_yan));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String message) {
        qiNiuToken = data.getToken();
    }

    @Override
    public void loadVillageHeadApplyComplete(VillageHeadApplyCodeBean data) {
        // Shows the new code image; any code already typed into et_yan is left in place.
        Glide.with(mContext).load(data.getImg()).into(iv_code);
    }

    @Override
    public void loadSubmitComplete(String message) {
        ToastUtils.show(mContext, message);
        finish();
    }
}
