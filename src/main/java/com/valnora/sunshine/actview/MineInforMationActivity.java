/*
 * Edits the user's avatar, nickname and sex. On creation it asks the view model for the current
 * profile and a Qiniu upload token: loadMineInforMationComplete fills the form, and
 * loadQiNiuTokenComplete stores qiNiuToken. Tapping the header opens SelectImageActivity, and the
 * picked image is uploaded with the Qiniu UploadManager; on success, face holds its public URL.
 * Submitting sends nickname, sex and face, and loadSubmitComplete caches them in shared
 * preferences, broadcasts the update action and closes the screen.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IMineInforMationView;
import com.valnora.sunshine.viewmodel.MineInforMationVM;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 编辑我的信息：头像（选图后上传七牛）、昵称、性别；保存后发 "com.valnora.laifucun.updata.MINE" 广播
 */
public class MineInforMationActivity extends BaseActivity implements IMineInforMationView {
    /**
     * Request code that onActivityResult checks, so results for other requests are ignored.
     */
    private static final int SELECT_IMAGE_REQUEST = 1001;
    LinearLayout ll_header;
    CircleImageView iv_header;
    EditText et_nickname;
    RadioButton rb_man, rb_woman;
    TextView tv_submit;
    MineInforMationVM mVm;
    /**
     * Stays null until loadQiNiuTokenComplete runs, and uploadImage passes it to the upload
     * whatever its value.
     */
    String qiNiuToken;
    /**
     * Set only after a successful upload, so a submit without a new image sends an empty face, and
     * loadSubmitComplete then leaves the cached face as it was.
     */
    String face = "";
    /**
     * Kept in fields because loadSubmitComplete writes these exact values to preferences after the
     * server answers.
     */
    String nickname, sex;
    /**
     * Created on the first upload and reused for later ones.
     */
    private UploadManager uploadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_infor_mation);
        setTitle("我的信息");
        // mVm is assigned in initData, so these requests need initData to have run before this
        // point.
        try {
            mVm.getMineInforMationData(user_id);
            mVm.getQiNiuToken(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ll_header = findViewById(R.id.ll_header);
        iv_header = findViewById(R.id.iv_header);
        et_nickname = findViewById(R.id.et_nickname);
        rb_man = findViewById(R.id.rb_man);
        rb_woman = findViewById(R.id.rb_woman);
        tv_submit = findViewById(R.id.tv_submit);
        ll_header.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new MineInforMationVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header:
                Intent intent = new Intent(this, SelectImageActivity.class);
                // Asks the picker for one image; onActivityResult reads only the first entry in
                // any case.
                intent.putExtra("maxNum", 1);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
                break;
            case R.id.tv_submit:
                nickname = et_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show(mContext, "请输入昵称");
                    return;
                }
                // Woman checked gives "2"; anything else, including neither button checked, gives
                // "1".
                sex = rb_woman.isChecked() ? "2" : "1";
                try {
                    mVm.submitData(user_id, nickname, sex, face);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null intent or another request code does nothing.
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("EXTRA_RESULT");
            if (images != null && images.size() > 0) {
                uploadImage(images.get(0).getPath());
            }
        }
    }

    private void uploadImage(String path) {
        // A null file from BitmapUtil stops here with a toast, before the loading indicator is
        // shown.
        File imageFile = BitmapUtil.calculateInSampleSize1(path);
        if (imageFile == null) {
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        // loadComplete in the callback hides this indicator on both success and failure.
        loadStart(0);
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // With a null key the stored name is chosen on the service side, and it comes back as key
        // in complete.
        uploadManager.put(imageFile, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                loadComplete("");
                if (info.isOK()) {
                    // For key "abc" this gives URL_IMAGE + "/abc"; the preview shows the uploaded
                    // copy, not the local file.
                    face = URLConstant.URL_IMAGE + "/" + key;
                    Glide.with(mContext).load(face).into(iv_header);
                } else {
                    ToastUtils.show(mContext, "上传图片有误");
                }
            }
        }, null);
    }

    @Override
    public void loadMineInforMationComplete(MineInforMationBean inforMationBean, String msg) {
        Glide.with(mContext).load(inforMationBean.getInfo().getFace()).error(R.drawable.ic_launcher).into(iv_header);
        et_nickname.setText(inforMationBean.getInfo().getNickname());
        // Only sex "2" checks woman; any other value, null included, checks man, which matches the
        // encoding used in onClick.
        rb_woman.setChecked("2".equals(inforMationBean.getInfo().getSex()));
        rb_man.setChecked(!"2".equals(inforMationBean.getInfo().getSex()));
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg) {
        qiNiuToken = qiNiuBean.getToken();
    }

    @Override
    public void loadSubmitComplete(String result) {
        ToastUtils.show(mContext, result);
        // Caches the values that were sent, not values read back from the server.
        SharedPrefUtility.setParam(mContext, "nickname", nickname);
        SharedPrefUtility.setParam(mContext, "sex", sex);
        if (!TextUtils.isEmpty(face)) {
            SharedPrefUtility.setParam(mContext, "face", face);
        }
        // Listeners registered for this action, such as profile screens, reload from the fresh
        // data.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.MINE");
        finish();
    }

    /**
     * Required by IMineInforMationView; this screen does nothing with station or order counts.
     */
    @Override
    public void loadCunStationComplete(CunStationBean cunStationBean, String msg) {
    }

    @Override
    public void loadOrderCountComplete(OrderCountBean countBean, String msg) {
    }
}
