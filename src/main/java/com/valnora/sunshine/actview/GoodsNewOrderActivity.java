/*
 * Confirms and pays an order for the goods passed in through the "goods" extra. onCreate asks for
 * the order preview, the default address and the payment methods together. The freight requests
 * wait in getYun until both the preview (mData) and an address_id exist, so whichever of the two
 * arrives second starts them. yunList mirrors the goods rows and feeds upTotal, which recomputes
 * the total whenever the preview, a freight or the coupon changes. The first submit tap creates
 * the order (group-buy or normal, chosen by shop_type) and pays it at once with pay_type; later
 * taps only retry the payment.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.UserCouponAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.GoodsNewOrderYunfei;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IGoodsNewOrderView;
import com.valnora.sunshine.viewmodel.GoodsNewOrderVM;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单：extras shop_type（"0" 普通、"3" 优选分享、"4" 限时抢购、"5" 拼团，拼团另带 tuan_id，空为开新团）和 goods（ArrayList<CarListBean.InfoBean>）。
 * 先提交订单，再用选中的支付方式支付；订单生成后通知商品详情页关闭
 */
public class GoodsNewOrderActivity extends BaseActivity implements IGoodsNewOrderView {
    /**
     * Request code for picking an address in AddrsListActivity; onActivityResult checks for it.
     */
    private static final int REQUEST_ADDRESS = 1;
    LinearLayout ll_address, ll_goods;
    TextView tv_address, tv_coupon, tv_balance, tv_pay_status, tv_total, tv_submit;
    RecyclerView recyclerView_coupon;
    RadioGroup rg_pay_way;
    GoodsNewOrderVM mVm;
    UserCouponAdapter couponAdapter;

    String shop_type;
    String tuan_id;
    ArrayList<CarListBean.InfoBean> goods;
    GoodsNewOrderData mData;
    /**
     * One entry per goods row, in the order of mData.getGoods(); yun stays null until its freight
     * arrives.
     */
    List<GoodsNewOrderYunfei> yunList = new ArrayList<>();
    /**
     * Stays null until a default or picked address arrives, and getYun waits for it.
     */
    String address_id;
    /**
     * An empty string means no coupon; together with reduce_price "0" it leaves upTotal's sum
     * unchanged.
     */
    String coupon_id = "";
    String reduce_price = "0";
    /**
     * Set from the tag of the checked radio button, which holds a PayWayBean pay_type.
     */
    String pay_type = "";
    /**
     * Stays null until an order is created; after that, submit only pays.
     */
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_new_order);
        setTitle("确认订单");
        try {
            // Needs shop_type, goods and mVm from initData; the three answers can come back in any
            // order.
            mVm.getInfoData(user_id, shop_type, getGoodsJson());
            mVm.getAddressDefaultData(user_id);
            mVm.getPayWayData(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ll_address = findViewById(R.id.ll_address);
        ll_goods = findViewById(R.id.ll_goods);
        tv_address = findViewById(R.id.tv_address);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_balance = findViewById(R.id.tv_balance);
        tv_pay_status = findViewById(R.id.tv_pay_status);
        tv_total = findViewById(R.id.tv_total);
        tv_submit = findViewById(R.id.tv_submit);
        recyclerView_coupon = findViewById(R.id.recyclerView_coupon);
        rg_pay_way = findViewById(R.id.rg_pay_way);
        ll_address.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        rg_pay_way.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // loadPayWayComplete sets each tag from way.getPay_type(), so this cast reads back
                // that String.
                pay_type = (String) group.findViewById(checkedId).getTag();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        shop_type = getIntent().getStringExtra("shop_type");
        tuan_id = getIntent().getStringExtra("tuan_id");
        // An unchecked cast; the extra must be an ArrayList of CarListBean.InfoBean or this line
        // fails.
        goods = (ArrayList<CarListBean.InfoBean>) getIntent().getSerializableExtra("goods");
        mVm = new GoodsNewOrderVM(mContext, this);
        recyclerView_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter = new UserCouponAdapter(mContext);
        recyclerView_coupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemButtonClick(new UserCouponAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(GoodsNewOrderData.Downloads data, View v) {
                // Picking a coupon replaces any earlier choice and recomputes the total with the
                // new reduce_price.
                coupon_id = data.getCoupon_id();
                reduce_price = data.getReduce_price();
                tv_coupon.setText("-" + getString(R.string.money) + reduce_price);
                recyclerView_coupon.setVisibility(View.GONE);
                upTotal();
            }
        });
    }

    /**
     * The goods as the server reads them: [{cart_id, goods_id, key, num}], cart_id only for cart goods.
     */
    private String getGoodsJson() {
        JSONArray array = new JSONArray();
        // Flattens all shops into one array; for example, two shops with 2 and 1 goods give 3
        // objects.
        for (CarListBean.InfoBean shop : goods) {
            for (CarListBean.GoodsBean gg : shop.getGoods()) {
                JSONObject object = new JSONObject();
                object.put("cart_id", gg.getCart_id());
                object.put("goods_id", gg.getGoods_id());
                object.put("key", gg.getKey());
                object.put("num", gg.getNumber());
                array.add(object);
            }
        }
        return array.toJSONString();
    }

    /**
     * Asks the freight of every goods row once both the goods and an address are known.
     */
    private void getYun() {
        if (mData == null || address_id == null) {
            return;
        }
        try {
            // Walks yunList and reads mData.getGoods() at the same index; this holds because
            // loadInfoComplete builds exactly one yunList entry per goods row.
            for (int i = 0; i < yunList.size(); i++) {
                GoodsNewOrderData.GoodsData gg = mData.getGoods().get(i);
                // Clears the old freight so the answers for a new address can fill each row again.
                yunList.get(i).setYun(null);
                mVm.getYunData(user_id, address_id, gg.getGoods_id(), gg.getKey(), gg.getNumber());
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    private void upTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (GoodsNewOrderYunfei yun : yunList) {
            // getPrice holds the price x number set in loadInfoComplete, and a row's freight is
            // added only once it is known.
            total = total.add(new BigDecimal(yun.getPrice()));
            if (yun.getYun() != null) {
                total = total.add(new BigDecimal(yun.getYun()));
            }
        }
        // For example, rows of 25.00 and 8.00 with one freight of 5 and a coupon of 10 give 25 + 8
        // + 5 - 10 = 28, shown as "28.00".
        total = total.subtract(new BigDecimal(reduce_price));
        // A coupon larger than the sum shows 0.00 rather than a negative total.
        if (total.signum() < 0) {
            total = BigDecimal.ZERO;
        }
        tv_total.setText("合计：" + getString(R.string.money) + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private void showAddress(String name, String mobile, String region, String address) {
        tv_address.setText(name + " " + mobile + "\n" + region + " " + address);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                startActivityForResult(new Intent(mContext, AddrsListActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.tv_coupon:
                // With no usable coupons, the coupon list never opens.
                if (couponAdapter.getItemCount() > 0) {
                    recyclerView_coupon.setVisibility(recyclerView_coupon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_submit:
                try {
                    // Once the order exists the button only pays it again.
                    if (order_id == null && "5".equals(shop_type)) {
                        // Shop type "5" sends tuan_id from the intent in place of shop_type.
                        mVm.getAddOrderGroupBuyingData(user_id, address_id, coupon_id, tuan_id, getGoodsJson());
                    } else if (order_id == null) {
                        mVm.getAddOrderData(user_id, shop_type, address_id, coupon_id, getGoodsJson());
                    } else {
                        // Retries payment for the existing order with the currently checked
                        // payment way.
                        mVm.getPayData(user_id, order_id, pay_type);
                    }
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
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The picker must return an AddrsListBean under "address"; the new address replaces
            // the old one.
            AddrsListBean bean = (AddrsListBean) data.getSerializableExtra("address");
            address_id = bean.getAddress_id();
            showAddress(bean.getName(), bean.getMobile(), bean.getRegion(), bean.getAddress());
            // Refetches the freight of every row for the new address.
            getYun();
        }
    }

    @Override
    public void loadInfoComplete(GoodsNewOrderData data, String msg) {
        mData = data;
        // Rebuilds the rows and yunList together, so index i in both refers to the same goods.
        ll_goods.removeAllViews();
        yunList.clear();
        for (GoodsNewOrderData.GoodsData gg : data.getGoods()) {
            View view = View.inflate(mContext, R.layout.item_goods_new_order, null);
            ImageView iv_img = view.findViewById(R.id.iv_img);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_key_name = view.findViewById(R.id.tv_key_name);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_yunfei = view.findViewById(R.id.tv_yunfei);
            tv_name.setText(gg.getTitle());
            tv_key_name.setText(gg.getKey_name());
            tv_price.setText(getString(R.string.money) + gg.getPrice() + " x " + gg.getNumber());
            Glide.with(mContext).load(gg.getPhoto()).into(iv_img);
            GoodsNewOrderYunfei yun = new GoodsNewOrderYunfei();
            yun.setGoods_id(gg.getGoods_id());
            yun.setTv(tv_yunfei);
            // The row subtotal; for example, price "12.50" x number "2" gives "25.00".
            yun.setPrice(new BigDecimal(gg.getPrice()).multiply(new BigDecimal(gg.getNumber())).toPlainString());
            yunList.add(yun);
            ll_goods.addView(view);
        }
        couponAdapter.setData(data.getDownloads());
        // Falls back to the empty-state label when the server offers no coupons.
        tv_coupon.setText(couponAdapter.getItemCount() > 0 ? "选择优惠券" : "暂无可用优惠券");
        tv_balance.setText("余额：" + getString(R.string.money) + data.getBalance());
        // Shows the goods subtotal first; getYun then adds each freight as its answer arrives.
        upTotal();
        getYun();
    }

    @Override
    public void loadAddressDefaultComplete(AddressDefaultBean data, String msg) {
        // A null default leaves address_id unset, so getYun stays blocked until an address is
        // picked.
        if (data == null) {
            tv_address.setText("请选择收货地址");
            return;
        }
        address_id = data.getAddress_id();
        showAddress(data.getName(), data.getMobile(), data.getRegion(), data.getAddress());
        getYun();
    }

    @Override
    public void loadYunComplete(GoodsNewOrderYunData data, String msg) {
        for (GoodsNewOrderYunfei yun : yunList) {
            // Fills the first still-waiting row with this goods_id, so two rows of the same goods
            // take freight answers in arrival order.
            if (yun.getYun() == null && yun.getGoods_id().equals(data.getGoods_id())) {
                yun.setYun(data.getYou());
                yun.getTv().setText("运费：" + getString(R.string.money) + data.getYou());
                break;
            }
        }
        upTotal();
    }

    @Override
    public void loadPayWayComplete(PayWayBean data, String msg) {
        rg_pay_way.removeAllViews();
        for (PayWayBean.ListData way : data.getList()) {
            RadioButton rb = new RadioButton(mContext);
            // Ids are generated because RadioGroup.check and the checked-change callback identify
            // buttons by view id.
            rb.setId(View.generateViewId());
            rb.setText(way.getName());
            rb.setTag(way.getPay_type());
            rg_pay_way.addView(rb);
        }
        if (rg_pay_way.getChildCount() > 0) {
            // Checking the first payment way fires the listener, so pay_type is set before any
            // submit.
            rg_pay_way.check(rg_pay_way.getChildAt(0).getId());
        }
    }

    @Override
    public void loadAddOrderComplete(GoodsNewOrderAddData data, String msg) {
        // Both kinds of order creation meet in orderAdded.
        orderAdded(data.getOrder_id(), data.getMoney());
    }

    @Override
    public void loadAddOrderGroupBuyingComplete(GoodsNewOrderAddWholesaleData data, String msg) {
        // Keeps the group id the server returned in place of the one from the intent.
        tuan_id = data.getTuan_id();
        orderAdded(data.getOrder_id(), data.getMoney());
    }

    private void orderAdded(String id, String money) {
        order_id = id;
        // The total now shows the server's order amount instead of the locally computed upTotal
        // value.
        tv_total.setText("合计：" + getString(R.string.money) + money);
        tv_pay_status.setText("未支付");
        tv_submit.setText("立即支付");
        // Closes GoodsDetailsActivity, which listens for this action.
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.finish.goods_details");
        try {
            // Pays right after creation; if that payment fails, order_id stays set, so the next
            // submit retries the payment.
            mVm.getPayData(user_id, order_id, pay_type);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadPayComplete(ReleaseInforMationPayBean data, String msg) {
        ToastUtils.show(mContext, msg);
        tv_balance.setText("余额：" + getString(R.string.money) + data.getBalance());
        // Only status "1" counts as paid and disables further submits; any other status keeps the
        // button active.
        if ("1".equals(data.getStatus())) {
            tv_pay_status.setText("已支付");
            tv_submit.setEnabled(false);
        } else {
            tv_pay_status.setText("未支付");
        }
    }
}
