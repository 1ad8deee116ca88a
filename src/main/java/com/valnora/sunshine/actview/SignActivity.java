/*
 * Runs a seven-day sign-in screen: it loads the user's sign-in info, lays out the week strip, and
 * lets the user sign in for today. onCreate asks SignVM for the info, and loadInfoData fills in
 * the count, the day labels and the signed-day highlights, and stores today's sign state and
 * integral. Tapping the sign button sends a request only while today's state is "0". The reply in
 * loadSignedData broadcasts an update, requests the info again, and shows either a plain dialog or
 * a gift dialog that can open the gift's goods page. Other taps close the screen or open the gift
 * list, the rules dialog or a web page.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignedBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.ISignView;
import com.valnora.sunshine.viewmodel.SignVM;
import com.valnora.sunshine.widget.DialogSign;
import com.valnora.sunshine.widget.DialogSignGift;
import com.valnora.sunshine.widget.DialogWebDetails;

public class SignActivity extends BaseActivity implements View.OnClickListener, ISignView {

    Button btn_body_left;
    TextView tv_body_title, tv_sign_num;
    SignVM mVm;
    TextView tv_baoxiang,tv_guize;
    ImageView iv_zp;

    /**
     * Day and week labels for the first six days only; day seven has just its container, ll_7.
     */
    TextView tv_top_1, tv_top_2, tv_top_3, tv_top_4, tv_top_5, tv_top_6;
    TextView tv_bottom_1, tv_bottom_2, tv_bottom_3, tv_bottom_4, tv_bottom_5, tv_bottom_6;
    ImageView iv_baoxiang;
    TextView tv_sign_fudou, tv_sign;
    LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7;

    /**
     * Last info reply; it stays null until loadInfoData runs, and the rules tap checks for that.
     */
    SignBean signBean;
    /**
     * Today's is_sign from the info reply, where "1" is signed and "0" is not yet; while it is
     * null, before any reply, signing is blocked.
     */
    String isSign;
    /**
     * Today's integral from the info reply, reused by the no-gift dialog after signing.
     */
    String str_integral;

    @Override
    protected void initView() {
        super.initView();
        btn_body_left = (Button) findViewById(R.id.btn_body_left);
        btn_body_left.setOnClickListener(this);
        tv_body_title = (TextView) findViewById(R.id.tv_body_title);
        tv_sign_num = (TextView) findViewById(R.id.tv_sign_num);

        tv_baoxiang = (TextView) findViewById(R.id.tv_baoxiang);
        tv_baoxiang.setOnClickListener(this);

        tv_guize = (TextView) findViewById(R.id.tv_guize);
        tv_guize.setOnClickListener(this);

        iv_zp = (ImageView) findViewById(R.id.iv_zp);
        iv_zp.setOnClickListener(this);

        ll_1 = findViewById(R.id.ll_1);
        tv_top_1 = findViewById(R.id.tv_top_1);
        tv_bottom_1 = findViewById(R.id.tv_bottom_1);

        ll_2 = findViewById(R.id.ll_2);
        tv_top_2 = findViewById(R.id.tv_top_2);
        tv_bottom_2 = findViewById(R.id.tv_bottom_2);

        ll_3 = findViewById(R.id.ll_3);
        tv_top_3 = findViewById(R.id.tv_top_3);
        tv_bottom_3 = findViewById(R.id.tv_bottom_3);

        ll_4 = findViewById(R.id.ll_4);
        tv_top_4 = findViewById(R.id.tv_top_4);
        tv_bottom_4 = findViewById(R.id.tv_bottom_4);

        ll_5 = findViewById(R.id.ll_5);
        tv_top_5 = findViewById(R.id.tv_top_5);
        tv_bottom_5 = findViewById(R.id.tv_bottom_5);

        ll_6 = findViewById(R.id.ll_6);
        tv_top_6 = findViewById(R.id.tv_top_6);
        tv_bottom_6 = findViewById(R.id.tv_bottom_6);

        ll_7 = findViewById(R.id.ll_7);

        iv_baoxiang = findViewById(R.id.iv_baoxiang);
        tv_sign_fudou = findViewById(R.id.tv_sign_fudou);
        tv_sign = findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new SignVM(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        setTitle("天天领福利");
        // The shared header is hidden; this screen uses its own btn_body_left and tv_body_title
        // instead.
        setHeadVisibility(View.GONE);

        tv_body_title.setText("天天领福利");

        try {
            // The result arrives in loadInfoData; an HttpException is only logged.
            mVm.getInfoData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_body_left:
                finish();
                break;

            case R.id.tv_baoxiang:
                startActivity(new Intent(mContext, SignGiftListActivity.class));
                break;

            case R.id.tv_guize:
                // The rules text comes from the info reply, so this tap does nothing until the
                // info has loaded.
                if (signBean == null) {
                    break;
                }
                DialogWebDetails dialogDesYesNo = new DialogWebDetails(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setData("签到规则说明", signBean.getDay_7_rule());
                dialogDesYesNo.setOnItemButtonClick(new DialogWebDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
                break;

            case R.id.iv_zp:
                Intent intent = new Intent();
                intent.setClass(mContext, MyWebActivity.class);
                // Builds the page address from URL_BASE with the user id as pid and passes it to
                // MyWebActivity as the content extra.
                intent.putExtra("content", URLConstant.URL_BASE+"laifu/index.html?pid="+ user_id+"&from=singlemessage#/pages/pagesA/intergralDraw/index");
                startActivity(intent);
                break;

            case R.id.tv_sign:
                // Only an unsigned today ("0") sends a request; "1", or a null state before the
                // info loads, leaves the tap with no effect.
                if("0".equals(isSign)){
                    try {
                        mVm.getSignEdData(user_id);
                    } catch (HttpException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void loadInfoData(SignBean data, String message) {
        signBean = data;
        // The count and signBean are set before the size check, so the count and the rules still
        // update when the list has the wrong size.
        tv_sign_num.setText(data.getCount_sign());

        // The strip has exactly seven slots; a null list or any other size leaves the labels and
        // highlights untouched.
        if(data.getList()==null || data.getList().size()!=7){
            return;
        }

        // Entries 0 to 5 fill the six labelled slots; the seventh entry only affects the highlight
        // and today's state below.
        tv_top_1.setText(data.getList().get(0).getDay());
        tv_top_2.setText(data.getList().get(1).getDay());
        tv_top_3.setText(data.getList().get(2).getDay());
        tv_top_4.setText(data.getList().get(3).getDay());
        tv_top_5.setText(data.getList().get(4).getDay());
        tv_top_6.setText(data.getList().get(5).getDay());

        tv_bottom_1.setText(data.getList().get(0).getWeek());
        tv_bottom_2.setText(data.getList().get(1).getWeek());
        tv_bottom_3.setText(data.getList().get(2).getWeek());
        tv_bottom_4.setText(data.getList().get(3).getWeek());
        tv_bottom_5.setText(data.getList().get(4).getWeek());
        tv_bottom_6.setText(data.getList().get(5).getWeek());

        for(int i=0;i<data.getList().size();i++){
            // The entry whose day is "今日" is today, and its is_sign and integral drive the sign
            // button and the integral text. If no entry matches, isSign and str_integral keep
            // their previous values.
            if("今日".equals(data.getList().get(i).getDay())){//找到今日，取今日签到状态
                isSign = data.getList().get(i).getIs_sign();
                str_integral = data.getList().get(i).getIntegral();
                tv_sign_fudou.setText(str_integral);
                if("1".equals(isSign)){
                    tv_sign.setText("已签到");
                }else{
                    tv_sign.setText("签到赚福豆");
                }
            }
            // Each signed day gets a white background and yellow text, and the first and last
            // slots use their own left and right shapes. Highlights are only ever added, never
            // cleared, so a reload cannot unmark a day.
            if("1".equals(data.getList().get(i).getIs_sign())){//已签到
                switch (i){
                    case 0:
                        ll_1.setBackgroundResource(R.drawable.bg_circle_shape_white_left);
                        tv_top_1.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        tv_bottom_1.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        break;
                    case 1:
                        ll_2.setBackgroundResource(R.color.color_white);
                        tv_top_2.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        tv_bottom_2.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        break;
                    case 2:
                        ll_3.setBackgroundResource(R.color.color_white);
                        tv_top_3.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        tv_bottom_3.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        break;
                    case 3:
                        ll_4.setBackgroundResource(R.color.color_white);
                        tv_top_4.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        tv_bottom_4.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        break;
                    case 4:
                        ll_5.setBackgroundResource(R.color.color_white);
                        tv_top_5.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        tv_bottom_5.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        break;
                    case 5:
                        ll_6.setBackgroundResource(R.color.color_white);
                        tv_top_6.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        tv_bottom_6.setTextColor(mContext.getResources().getColor(R.color.color_yellow3));
                        break;
                    case 6:
                        ll_7.setBackgroundResource(R.drawable.bg_circle_shape_white_right);
                        break;
                }
            }
        }
    }

    @Override
    public void loadSignedData(SignedBean data, String message) {
        // Announces the completed sign-in by sending this action string through BroadcastManager.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.Fudou_area");
        try {
            // Requests the info again so the strip, the count and isSign reflect the new sign-in;
            // once today reads "1", further taps send nothing.
            mVm.getInfoData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        // A goods_id of "0" means the sign-in brought no gift, so a plain dialog shows
        // str_integral as last read by loadInfoData. Any other id swaps in the opened-chest icon
        // and offers the gift.
        if("0".equals(data.getGoods_id())){
            //没有奖励
            DialogSign dialogSign = new DialogSign(mContext);
            dialogSign.show();
            dialogSign.setIntegralTxt(str_integral);
            dialogSign.setOnClickInterface(new DialogSign.onClickInterface() {
                @Override
                public void clickYes() {
                    dialogSign.dismiss();
                }
            });
        }else{
            //有奖励
            iv_baoxiang.setImageResource(R.drawable.icon_baoxiang_kai);
            DialogSignGift dialogSign = new DialogSignGift(mContext);
            dialogSign.show();
            dialogSign.setOnClickInterface(new DialogSignGift.onClickInterface() {
                @Override
                public void clickYes() {
                    dialogSign.dismiss();
                    // Opens the gift's goods page by goods_id, with shop_type "0".
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", data.getGoods_id());
                    intent.putExtra("shop_type", "0");
                    startActivity(intent);
                }

                @Override
                public void clickNo() {
                    dialogSign.dismiss();
                }
            });
        }
    }
}
