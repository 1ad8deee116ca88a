/*
 * Submits a real name and ID number for identity verification. initData creates the view model
 * and, when the "status" extra is "3", shows a rejection notice. Submit checks both fields, then
 * calls submitData; loadSubmitComplete shows the server message, broadcasts the profile update
 * action and finishes. A Qiniu token is also requested at creation and stored when
 * loadQiNiuTokenComplete runs.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IMineInforMationCertificationView;
import com.valnora.sunshine.viewmodel.MineInforMationCertificationVM;

/**
 * 实名认证：填写真实姓名和身份证号提交；"status" 为 "3" 时提示上次认证未通过
 */
public class MineInforMationCertificationActivity extends BaseActivity implements IMineInforMationCertificationView {
    TextView tv_status, tv_submit;
    EditText et_real_name, et_id_number;
    MineInforMationCertificationVM mVm;
    String qiNiuToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_infor_mation_certification);
        setTitle("实名认证");
        // mVm comes from initData, so initData must already have run.
        try {
            mVm.getQiNiuToken(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_status = findViewById(R.id.tv_status);
        tv_submit = findViewById(R.id.tv_submit);
        et_real_name = findViewById(R.id.et_real_name);
        et_id_number = findViewById(R.id.et_id_number);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new MineInforMationCertificationVM(mContext, this);
        // A missing extra or any value other than "3" leaves tv_status as the layout defines it.
        if ("3".equals(getIntent().getStringExtra("status"))) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("认证未通过，请重新提交");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            String real_name = et_real_name.getText().toString().trim();
            String id_number = et_id_number.getText().toString().trim();
            // The name is checked first, so with both fields empty only the name prompt appears
            // and nothing is sent.
            if (TextUtils.isEmpty(real_name)) {
                ToastUtils.show(mContext, "请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(id_number)) {
                ToastUtils.show(mContext, "请输入身份证号");
                return;
            }
            try {
                mVm.submitData(user_id, real_name, id_number);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg) {
        qiNiuToken = qiNiuBean.getToken();
    }

    @Override
    public void loadSubmitComplete(String result) {
        ToastUtils.show(mContext, result);
        // Same action the profile editor sends, so the same listeners refresh after verification.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.MINE");
        finish();
    }
}
