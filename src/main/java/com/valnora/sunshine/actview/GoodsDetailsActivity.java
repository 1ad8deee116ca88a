/*
 * Shows one product's picture, prices, stock and HTML description, and either adds it to the cart
 * or opens the order screen. initData reads goods_id and shop_type from the intent and builds the
 * view model; onCreate asks for the details, and loadInfoComplete stores them in mData, which each
 * cart or buy tap checks before acting. Goods with a spec filter open DialogGoodsDetailsGG, where
 * changing a spec fetches its picture and price and confirming a quantity calls buy or addCar.
 * Goods without a spec filter go straight through with quantity 1. The screen closes when
 * GoodsNewOrderActivity broadcasts finish.goods_details after placing an order.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.MyUtils;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IGoodsDetailsView;
import com.valnora.sunshine.viewmodel.GoodsDetailsVM;
import com.valnora.sunshine.widget.DialogGoodsDetailsGG;

import java.util.ArrayList;

/**
 * 商品详情：加入购物车、立即购买
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener, IGoodsDetailsView {
    ImageView iv_goods;
    TextView tv_goods_name,
            tv_goods_price,
            tv_goods_nomal_price,
            tv_fudou_num,
            tv_sold_num,
            tv_num,
            tv_ping_num,
            add_car,
            buy_now;
    LinearLayout ll_evaluate_body;
    WebView webView;

    String goods_id;
    String shop_type;
    GoodsDetailsVM mVm;
    /**
     * Stays null until loadInfoComplete, so the cart and buy buttons do nothing before the details
     * arrive.
     */
    GoodsDetailsData mData;
    /**
     * The last dialog opened; loadGGComplete updates it only while it is showing.
     */
    DialogGoodsDetailsGG shopDetailsGGDialog;

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate under the same action string.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.finish.goods_details");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        setTitle("商品详情");

        try {
            // Needs mVm and goods_id, both set in initData, to be ready before this point.
            mVm.getInfoData(user_id, goods_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.finish.goods_details", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // GoodsNewOrderActivity sends this once an order exists, which removes the details
                // screen from the back stack.
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_nomal_price = (TextView) findViewById(R.id.tv_goods_nomal_price);
        tv_fudou_num = (TextView) findViewById(R.id.tv_fudou_num);
        tv_sold_num = (TextView) findViewById(R.id.tv_sold_num);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_ping_num = (TextView) findViewById(R.id.tv_ping_num);
        add_car = (TextView) findViewById(R.id.add_car);
        add_car.setOnClickListener(this);
        buy_now = (TextView) findViewById(R.id.buy_now);
        buy_now.setOnClickListener(this);
        ll_evaluate_body = (LinearLayout) findViewById(R.id.ll_evaluate_body);
        ll_evaluate_body.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
        super.initData();
        goods_id = getIntent().getStringExtra("goods_id");
        shop_type = getIntent().getStringExtra("shop_type");
        mVm = new GoodsDetailsVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_evaluate_body:    //全部评价
                Intent intent = new Intent(mContext, GoodsEvaluateListActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
                break;
            case R.id.add_car:    //加入购物车
                if (mData == null) {
                    return;
                }
                // Any non-null spec filter routes through the dialog; only null skips it.
                if (mData.getInfo().getFilter_spec() != null) {
                    showGGDialog(false);
                } else {
                    // With no spec, the key is sent as an empty string and the quantity as 1.
                    addCar("", 1);
                }
                break;
            case R.id.buy_now:    //立即购买
                if (mData == null) {
                    return;
                }
                if (mData.getInfo().getFilter_spec() != null) {
                    showGGDialog(true);
                } else {
                    // Buying without a spec passes null for the key and key name, unlike addCar's
                    // empty string.
                    buy(null, null, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * isBuy decides which action the dialog's confirm button runs, so one dialog serves both
     * buttons.
     */
    private void showGGDialog(final boolean isBuy) {
        shopDetailsGGDialog = new DialogGoodsDetailsGG(mContext);
        shopDetailsGGDialog.show();
        // Seeds the dialog with the current mall price before any spec is chosen.
        shopDetailsGGDialog.upChangeGG_Price(mData.getInfo().getMall_price());
        shopDetailsGGDialog.setData(mData);
        shopDetailsGGDialog.setOnItemButtonClick(new DialogGoodsDetailsGG.OnItemButtonClick() {
            @Override
            public void onButtonClickChangeGG(String spec_key) {
                try {
                    // The answer arrives in loadGGComplete, which updates this dialog.
                    mVm.getGGData(user_id, goods_id, spec_key);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num) {
                if (isBuy) {
                    buy(spec_key_id, spec_key, num);
                } else {
                    addCar(spec_key_id, num);
                }
            }
        });
    }

    private void addCar(String key, int num) {
        try {
            mVm.getAddCarData(user_id, goods_id, key, String.valueOf(num));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    private void buy(String spec_key_id, String spec_key, int num) {
        // Builds one shop entry holding one goods entry, the list shape GoodsNewOrderActivity
        // reads from its "goods" extra.
        CarListBean.InfoBean dd = new CarListBean.InfoBean();
        ArrayList<CarListBean.GoodsBean> list_goods = new ArrayList<>();
        CarListBean.GoodsBean gg = new CarListBean.GoodsBean();
        gg.setGoods_id(mData.getInfo().getGoods_id());
        gg.setName(mData.getInfo().getTitle());
        gg.setKey(spec_key_id);
        gg.setKey_name(spec_key);
        gg.setNumber(String.valueOf(num));
        // Uses the mall price from mData, which loadGGComplete overwrites with the chosen spec's
        // price.
        gg.setPrice(mData.getInfo().getMall_price());
        gg.setImage(mData.getInfo().getPhoto());
        gg.setFan_integral(mData.getInfo().getFan_integral());
        list_goods.add(gg);
        dd.setGoods(list_goods);
        ArrayList<CarListBean.InfoBean> list_shop = new ArrayList<>();
        list_shop.add(dd);

        Intent intent = new Intent(mContext, GoodsNewOrderActivity.class);
        intent.putExtra("shop_type", shop_type);
        // Passed as a Serializable extra, which GoodsNewOrderActivity reads back as an ArrayList
        // of CarListBean.InfoBean.
        intent.putExtra("goods", list_shop);
        startActivity(intent);
    }

    @Override
    public void loadInfoComplete(GoodsDetailsData data, String messgae) {
        mData = data;
        Glide.with(mContext).load(data.getInfo().getPhoto()).into(iv_goods);
        // Loads the details as text/html in UTF-8 with a null base URL, after first passing them
        // through MyUtils.getNewContent.
        webView.loadDataWithBaseURL(null, MyUtils.getNewContent(data.getInfo().getDetails()), "text/html", "UTF-8", null);

        tv_goods_name.setText(data.getInfo().getTitle());
        tv_goods_price.setText(getResources().getString(R.string.money) + data.getInfo().getMall_price());
        tv_goods_nomal_price.setText("市场价：" + data.getInfo().getPrice());
        // setFlags replaces all paint flags with the strike-through flag alone.
        tv_goods_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only exactly "0" hides the bonus line; any other value, including null, shows it.
        if ("0".equals(data.getInfo().getFan_integral())) {
            tv_fudou_num.setVisibility(View.GONE);
        } else {
            tv_fudou_num.setVisibility(View.VISIBLE);
            tv_fudou_num.setText("赠送 " + data.getInfo().getFan_integral());
        }
        tv_sold_num.setText("销量：" + data.getInfo().getSold_num());
        tv_num.setText("库存：" + data.getInfo().getNum());
        tv_ping_num.setText("商品评价（" + data.getInfo().getTotalnum() + "）");
    }

    @Override
    public void loadGGComplete(GoodsDetailsGGData data, String messgae) {
        if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
            shopDetailsGGDialog.upChangeGG(data.getSrc(), data.getPrice());
            // Keeping the spec price in mData makes a later buy() carry that price instead of the
            // base price.
            mData.getInfo().setMall_price(data.getPrice());
        }
    }

    @Override
    public void loadAddCarComplete(String messgae) {
        // Adding to the cart only shows the server message; nothing else on this screen changes.
        ToastUtils.show(mContext, messgae);
    }
}
