/*
 * Lets the user see the bank card bound to their account and submit a new one. On opening it asks
 * the view model for the current card and the list of cities. The city list is kept in cityBean
 * and feeds the picker dialog, whose choice sets city_id. Submitting checks all four inputs and
 * sends them; on success it reloads the card info so the summary line shows the server's stored
 * card.
 */
package com.valnora.sunshine.actview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BingCardCityBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IBingCardView;
import com.valnora.sunshine.viewmodel.BingCardVM;

/**
 * 绑定银行卡：显示已绑定的卡，选开户城市，提交新卡
 */
public class BingCardActivity extends BaseActivity implements IBingCardView {
    TextView tv_card, tv_city, tv_submit;
    EditText et_realname, et_num, et_bank;
    LinearLayout ll_city;
    BingCardVM mVm;
    /**
     * Last city list from the server. It is null until loadCityListData runs, and the picker does
     * nothing while it is null.
     */
    BingCardCityBean cityBean;
    /**
     * Id of the chosen opening city. Empty means none is chosen, which blocks submission.
     */
    String city_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_card);
        setTitle("绑定银行卡");
        // mVm is only assigned in initData, so these calls need initData to have run before this
        // point.
        try {
            mVm.getInfo(user_id);
            mVm.getCityList();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_card = findViewById(R.id.tv_card);
        tv_city = findViewById(R.id.tv_city);
        tv_submit = findViewById(R.id.tv_submit);
        et_realname = findViewById(R.id.et_realname);
        et_num = findViewById(R.id.et_num);
        et_bank = findViewById(R.id.et_bank);
        ll_city = findViewById(R.id.ll_city);
        ll_city.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new BingCardVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
                // A tap before the city list has arrived is ignored instead of showing an empty
                // dialog.
                if (cityBean == null || cityBean.getList() == null) {
                    return;
                }
                // The dialog shows names in list order, so the tapped index maps back to the same
                // entry for both its id and its name.
                String[] names = new String[cityBean.getList().size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = cityBean.getList().get(i).getName();
                }
                new AlertDialog.Builder(mContext).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        city_id = cityBean.getList().get(which).getId();
                        tv_city.setText(cityBean.getList().get(which).getName());
                    }
                }).show();
                break;
            case R.id.tv_submit:
                String realname = et_realname.getText().toString().trim();
                String num = et_num.getText().toString().trim();
                String bank = et_bank.getText().toString().trim();
                // Checks run in form order and stop at the first blank field, showing one message.
                // For example, a blank name and a blank number show only the name prompt.
                if (TextUtils.isEmpty(realname)) {
                    ToastUtils.show(mContext, "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show(mContext, "请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(bank)) {
                    ToastUtils.show(mContext, "请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(city_id)) {
                    ToastUtils.show(mContext, "请选择开户城市");
                    return;
                }
                try {
                    mVm.submitData(user_id, realname, num, bank, city_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadInfoData(BingCardBean data, String msg) {
        // With no bound card the summary shows a not-yet-bound message. Otherwise it shows bank
        // name, card number and holder name joined by spaces.
        if (data != null && data.getInfo() != null) {
            tv_card.setText(data.getInfo().getBank_name() + " " + data.getInfo().getBank_num() + " "
                    + data.getInfo().getBank_realname());
        } else {
            tv_card.setText("尚未绑定银行卡");
        }
    }

    @Override
    public void loadCityListData(BingCardCityBean data, String msg) {
        cityBean = data;
    }

    @Override
    public void loadSubmitData(String msg) {
        // After submitting, the card info is fetched again so the summary reflects the card the
        // server now holds.
        ToastUtils.show(mContext, msg);
        try {
            mVm.getInfo(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
