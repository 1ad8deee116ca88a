/*
 * Shows a village introduction passed in by the starting screen, and lets a user whose is_station
 * extra is "1" edit and submit it. The text, s_id and is_station all come from intent extras read
 * in initData. For any other user the edit field and button keep their layout visibility. After
 * the view model confirms an edit through loadEditComplete, the shown text takes the edited value
 * and a broadcast tells listeners to reload.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.ICunIntroductionView;
import com.valnora.sunshine.viewmodel.CunIntroductionVM;

/**
 * 乡村简介：村站长（is_station 为 "1"）可修改，修改后通知我的村庄刷新
 */
public class CunIntroductionActivity extends BaseActivity implements ICunIntroductionView {
    TextView tv_content;
    EditText et_content;
    Button btn_submit;

    CunIntroductionVM mVm;
    String s_id;
    String is_station;

    @Override
    protected void initView() {
        super.initView();
        tv_content = findViewById(R.id.tv_content);
        et_content = findViewById(R.id.et_content);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        s_id = getIntent().getStringExtra("s_id");
        is_station = getIntent().getStringExtra("is_station");
        String content = getIntent().getStringExtra("content");
        mVm = new CunIntroductionVM(mContext, this);
        tv_content.setText(content);
        // Only the exact string "1" unlocks editing; null or any other value leaves the screen
        // read-only.
        if ("1".equals(is_station)) {
            // Prefills the editor with the current text, so submitting without changes resends the
            // same text.
            et_content.setText(content);
            et_content.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cun_introduction);
        setTitle("乡村简介");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            try {
                // Sends the editor text as typed, untrimmed; empty text is not blocked here.
                mVm.submitData(user_id, s_id, et_content.getText().toString());
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadEditComplete(String message) {
        ToastUtils.show(mContext, message);
        // Copies the local editor text rather than a server value, so the screen matches what was
        // submitted.
        tv_content.setText(et_content.getText().toString());
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.CUN_INTRODUCTION");
    }
}
