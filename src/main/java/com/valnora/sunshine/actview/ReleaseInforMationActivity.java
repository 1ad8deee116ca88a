/*
 * Builds a paid welfare red packet and takes it through payment. onCreate requests the range types
 * and an upload token. The user picks up to three images and a place, and showTypes draws one
 * button per type with the current type highlighted. Submit uploads the images one at a time and
 * then sends all fields. loadSubmitComplete keeps order_id and fetches the payment methods.
 * Tapping a method either pays at once or, for a balance method, goes through the pay-password
 * steps first. loadPayComplete closes the screen only when the status is "1".
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IReleaseInforMationView;
import com.valnora.sunshine.viewmodel.ReleaseInforMationVM;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布福利红包：内容、链接、金额、个数、图片、位置和范围；提交后选择支付方式，余额支付先验证支付密码
 */
public class ReleaseInforMationActivity extends BaseActivity implements IReleaseInforMationView {
    /**
     * The two request codes let onActivityResult tell the image picker's result from the place
     * picker's.
     */
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    private static final int SELECT_PLACE_REQUEST = 0x12;
    EditText et_details, et_title, et_url, et_money, et_num, et_pwd;
    TextView tv_address, tv_pay;
    LinearLayout ll_type, ll_img_body, ll_pay, ll_pay_way;
    ReleaseInforMationVM mVm;
    ReleaseBean releaseBean;
    String qiNiuToken;
    /**
     * Current range type. showTypes compares it by equals with each item's type, and the place
     * picker's back_type replaces it.
     */
    String type = "0";
    String addr = "浙江省杭州市西湖区", lat = "30.2595", lng = "120.1302";
    String sheng_name = "浙江省", shi_name = "杭州市", qu_name = "西湖区";
    /**
     * order_id comes from loadSubmitComplete and pay_type from the tapped method; every pay call
     * sends both.
     */
    String order_id, pay_type;
    ArrayList<Image> mSelectImages = new ArrayList<>();
    UploadManager uploadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_information);
        setTitle("发福利");
        try {
            mVm.getReleaseData(user_id);
            mVm.getQiNiuToken();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        et_details = findViewById(R.id.et_details);
        et_title = findViewById(R.id.et_title);
        et_url = findViewById(R.id.et_url);
        et_money = findViewById(R.id.et_money);
        et_num = findViewById(R.id.et_num);
        et_pwd = findViewById(R.id.et_pwd);
        tv_address = findViewById(R.id.tv_address);
        tv_pay = findViewById(R.id.tv_pay);
        ll_type = findViewById(R.id.ll_type);
        ll_img_body = findViewById(R.id.ll_img_body);
        ll_pay = findViewById(R.id.ll_pay);
        ll_pay_way = findViewById(R.id.ll_pay_way);
        tv_address.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        findViewById(R.id.tv_add_img).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new ReleaseInforMationVM(mContext, this);
        // Shows the default address before any place is picked.
        tv_address.setText(addr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                Intent place = new Intent(this, RedPacketMapLocationActivity.class);
                place.putExtra("addr", addr);
                place.putExtra("lat", lat);
                place.putExtra("lng", lng);
                place.putExtra("back_prive_name", sheng_name);
                place.putExtra("back_city_name", shi_name);
                place.putExtra("back_area_name", qu_name);
                place.putExtra("type", type);
                startActivityForResult(place, SELECT_PLACE_REQUEST);
                break;
            case R.id.tv_add_img:
                Intent intent = new Intent(this, SelectImageActivity.class);
                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                intent.putExtra("maxNum", 3);
                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
                break;
            case R.id.tv_submit:
                loadStart(0);
                upload(0, new ArrayList<String>());
                break;
            case R.id.tv_pay:
                try {
                    // Sends the typed password. This button only becomes visible through
                    // loadCheckPayPswComplete.
                    mVm.checkPayPsw(user_id, et_pwd.getText().toString());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void upload(final int index, final List<String> urls) {
        if (index >= mSelectImages.size()) {
            try {
                // The image addresses go third, after the details, followed by the text fields,
                // the type and the whole place.
                mVm.submitData(user_id, et_details.getText().toString(), TextUtils.join(",", urls),
                        et_title.getText().toString(), et_url.getText().toString(), et_money.getText().toString(),
                        et_num.getText().toString(), type, addr, lat, lng, sheng_name, shi_name, qu_name);
            } catch (HttpException e) {
                e.printStackTrace();
            }
            return;
        }
        // A null file from BitmapUtil stops the chain; nothing is submitted and the dialog closes.
        File file = BitmapUtil.calculateInSampleSize1(mSelectImages.get(index).getPath());
        if (file == null) {
            DialogHelper.getInstance().close();
            ToastUtils.show(mContext, "图片上传有误，请重新尝试");
            return;
        }
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // Each address is added only after its upload succeeds, so two images submit
                    // "URL_IMAGE/k1,URL_IMAGE/k2" in picked order.
                    urls.add(URLConstant.URL_IMAGE + "/" + key);
                    upload(index + 1, urls);
                } else {
                    DialogHelper.getInstance().close();
                    ToastUtils.show(mContext, "上传失败，请重新尝试");
                }
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are dropped here for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SELECT_IMAGE_REQUEST) {
            // Replaces the whole selection with the picker's list and redraws every 200×200
            // preview.
            mSelectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
            ll_img_body.removeAllViews();
            for (Image image : mSelectImages) {
                ImageView iv = new ImageView(mContext);
                Glide.with(mContext).load(image.getPath()).error(R.drawable.icon_error_img).into(iv);
                ll_img_body.addView(iv, new LinearLayout.LayoutParams(200, 200));
            }
        } else if (requestCode == SELECT_PLACE_REQUEST) {
            addr = data.getStringExtra("back_addr");
            lat = data.getStringExtra("back_lat");
            lng = data.getStringExtra("back_lng");
            type = data.getStringExtra("back_type");
            sheng_name = data.getStringExtra("back_prive_name");
            shi_name = data.getStringExtra("back_city_name");
            qu_name = data.getStringExtra("back_area_name");
            tv_address.setText(addr);
            // Redraws the type row so the type returned by the picker is highlighted.
            showTypes();
        }
    }

    private void showTypes() {
        // Each call rebuilds the row from scratch. Before loadReleaseComplete has stored
        // releaseBean, the row stays empty.
        ll_type.removeAllViews();
        if (releaseBean == null || releaseBean.getList() == null) {
            return;
        }
        for (final ReleaseBean.ListData data : releaseBean.getList()) {
            TextView tv = new TextView(mContext);
            tv.setText(data.getName());
            tv.setPadding(24, 12, 24, 12);
            // Every item whose type equals the current type gets the red background and white
            // text; the rest are drawn grey on white.
            boolean selected = data.getType().equals(type);
            tv.setTextColor(getResources().getColor(selected ? R.color.color_white : R.color.color_gray_333));
            tv.setBackgroundResource(selected ? R.drawable.bg_circle_shape_red : R.drawable.bg_circle_shape_white_gray_line_15);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap changes type and redraws the whole row, which moves the highlight to
                    // this button.
                    type = data.getType();
                    showTypes();
                }
            });
            ll_type.addView(tv);
        }
    }

    @Override
    public void loadReleaseComplete(ReleaseBean data, String msg) {
        releaseBean = data;
        // Draws the buttons against the default type "0" until a place or a button changes it.
        showTypes();
    }

    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String msg) {
        qiNiuToken = data.getToken();
    }

    @Override
    public void loadSubmitComplete(ReleaseInforMationSubmitBean data, String msg) {
        // Submitting creates an order, and payment is only offered once its id is known.
        order_id = data.getOrder_id();
        try {
            mVm.getPayWay(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadPayWayComplete(PayWayBean data, String msg) {
        // The payment panel stays hidden until a submit succeeds. Each call replaces the methods
        // drawn before.
        ll_pay.setVisibility(View.VISIBLE);
        ll_pay_way.removeAllViews();
        for (final PayWayBean.ListData way : data.getList()) {
            TextView tv = new TextView(mContext);
            tv.setText(way.getName());
            tv.setPadding(24, 24, 24, 24);
            tv.setTextColor(getResources().getColor(R.color.color_gray_333));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before the branch so that the later pay call, made after password
                    // verification, still uses the method that was tapped.
                    pay_type = way.getPay_type();
                    try {
                        // 余额支付要先验证支付密码
                        if (way.getName().contains("余额")) {
                            mVm.getPayPsw(user_id);
                        } else {
                            mVm.pay(user_id, pay_type, order_id);
                        }
                    } catch (HttpException e) {
                        e.printStackTrace();
                    }
                }
            });
            ll_pay_way.addView(tv);
        }
    }

    @Override
    public void loadCheckPayPswComplete(boolean isExist, String msg) {
        // When isExist is true, the password field and pay button appear; otherwise only the
        // server message is shown.
        if (isExist) {
            et_pwd.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    public void loadPayPswComplete(boolean isSuccess, String msg) {
        if (isSuccess) {
            try {
                // Pays with the order_id and pay_type kept from the earlier steps.
                mVm.pay(user_id, pay_type, order_id);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    public void loadPayComplete(ReleaseInforMationPayBean data, String msg) {
        ToastUtils.show(mContext, msg);
        // The status is compared as a string; any other value leaves the screen open so payment
        // can be tried again.
        if ("1".equals(data.getStatus())) {
            finish();
        }
    }
}
