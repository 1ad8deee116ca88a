/*
 * Walks the user through picking a township and then a village, submits the village, and on
 * success saves the logged-in profile and opens MainActivity. The township list is requested in
 * onCreate with the area_id stored in shared preferences. Tapping a township requests its
 * villages, and tapping a village records cun_id and cun_name. The view model answers through
 * loadZhenDataComplete, loadCunDataComplete and loadSubmitDataComplete. The profile comes from the
 * LoginBean.InfoData passed in the intent under "data" and is written to MyGlobal and preferences
 * only after the submit succeeds.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.SettledInListBean;
import com.valnora.sunshine.global.MyGlobal;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.ISettledInView;
import com.valnora.sunshine.viewmodel.SettledInVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择村庄：先选乡镇，再选村庄，提交后进入主页
 */
public class SettledInActivity extends BaseActivity implements ISettledInView {

    private ListView lv_zhen, lv_cun;
    private Button mOK;

    private SettledInVM mVm;
    /**
     * Login result from the caller; its user_id goes with the submit, and its fields become the
     * saved profile.
     */
    LoginBean.InfoData data;

    /**
     * Row positions in each ListView index straight into these lists, so each list must be
     * replaced together with its adapter.
     */
    private List<SettledInListBean.ListData> zhenList = new ArrayList<>();
    private List<SettledInListBean.ListData> cunList = new ArrayList<>();
    /**
     * Empty means no village has been chosen; the submit button refuses to proceed in that state.
     */
    private String cun_id = "";
    private String cun_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_in);
        setTitle("选择村庄");

        try {
            // mVm must already exist here, so initData has to have run during base setup. The
            // area_id falls back to an empty string when none was saved.
            mVm.getZhenListData((String) SharedPrefUtility.getParam(mContext, "area_id", ""));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        lv_zhen = (ListView) findViewById(R.id.lv_zhen);
        lv_cun = (ListView) findViewById(R.id.lv_cun);
        mOK = (Button) findViewById(R.id.settled_button);
        mOK.setOnClickListener(this);

        lv_zhen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing another township drops any earlier village pick, so a village from the
                // old list cannot be submitted.
                cun_id = "";
                cun_name = "";
                try {
                    mVm.getCunListData(zhenList.get(position).getId());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        lv_cun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only recorded locally; nothing is sent until the submit button is tapped.
                cun_id = cunList.get(position).getId();
                cun_name = cunList.get(position).getName();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new SettledInVM(this, this);
        data = (LoginBean.InfoData) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.settled_button) {
            if (TextUtils.isEmpty(cun_id)) {
                ToastUtils.show(mContext, "请选择村庄");
                return;
            }
            try {
                mVm.submitData(data.getUser_id(), cun_id, cun_name);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    private List<String> names(List<SettledInListBean.ListData> list) {
        List<String> names = new ArrayList<>();
        for (SettledInListBean.ListData item : list) {
            names.add(item.getName());
        }
        return names;
    }

    @Override
    public void loadZhenDataComplete(SettledInListBean listBean, String msg) {
        zhenList = listBean.getList();
        lv_zhen.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, names(zhenList)));
    }

    @Override
    public void loadCunDataComplete(SettledInListBean listBean, String msg) {
        cunList = listBean.getList();
        // Clears the checked row so the previous township's village check mark does not carry over
        // into the new list.
        lv_cun.clearChoices();
        lv_cun.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, names(cunList)));
    }

    @Override
    public void loadSubmitDataComplete(String result) {
        // Profile values are copied to the globals first, so the preference writes below store the
        // same values.
        MyGlobal.user_id = data.getUser_id();
        MyGlobal.nickname = data.getNickname();
        MyGlobal.face = data.getFace();
        MyGlobal.sex = data.getSex();
        MyGlobal.account = data.getAccount();
        MyGlobal.mobile = data.getMobile();

        SharedPrefUtility.setParam(mContext, "user_id", MyGlobal.user_id);
        SharedPrefUtility.setParam(mContext, "nickname", MyGlobal.nickname);
        SharedPrefUtility.setParam(mContext, "face", MyGlobal.face);
        SharedPrefUtility.setParam(mContext, "sex", MyGlobal.sex);
        SharedPrefUtility.setParam(mContext, "account", MyGlobal.account);
        SharedPrefUtility.setParam(mContext, "mobile", MyGlobal.mobile);

        Intent intent = new Intent();
        intent.setClass(mContext, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return to village selection.
        finish();
    }
}
