/*
 * Shows the detail page for a time-limited sale item and lets the user open support chat, view
 * reviews, preview banner photos or go to order entry. onCreate asks BuyLimitGoodsDetailsVM for
 * the item, and loadInfoComplete stores mData, builds the banner, loads the HTML description and
 * calls setTimeText to set the buy button and start the countdown. The countdown shares midTime
 * between a Timer thread, which decrements it each second, and handler on the main thread, which
 * draws it and acts when it reaches zero. Spec choice goes through DialogGoodsDetailsGG, and spec
 * prices come back through loadGGComplete.
 */
package com.valnora.sunshine.actview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.MyUtils;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IGoodsDetailsView;
import com.valnora.sunshine.viewmodel.BuyLimitGoodsDetailsVM;
import com.valnora.sunshine.widget.DialogGoodsDetailsGG;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BuyLimitGoodsDetailsActivity extends BaseActivity implements View.OnClickListener, IGoodsDetailsView {
    TextView tv_left_back;
    String goods_id;
    /**
     * Passed unchanged as the "shop_type" extra to GoodsNewOrderActivity by both order paths in
     * onClick.
     */
    String shop_type = "4";
    RelativeLayout rl_banner;

    TextView tv_goods_name,
            tv_goods_price,
            tv_goods_nomal_price,
            tv_fudou_num,
            tv_ping_num,
            tv_ping_bai,
            buy_now;
    LinearLayout ll_evaluate_body;
    WebView webView;
    /**
     * Created anew on each buy click for items with specs; loadGGComplete updates it only while it
     * is showing.
     */
    DialogGoodsDetailsGG shopDetailsGGDialog;   //规格

    /**
     * Null until loadInfoComplete runs. The support and buy clicks do nothing while it is null,
     * but setTimeText and handler read it without a check, so they rely on loadInfoComplete having
     * run first.
     */
    GoodsDetailsData mData;

    TextView tv_kefu;
    TextView shopdetail_price,
            shopdetail_price_normal,
            shopdetail_numsold,
            shopdetail_kucun;

    TextView tv_body_des1,
            tv_body_des2;


    BuyLimitGoodsDetailsVM mVm;
    /**
     * Seconds left in the countdown, set by setTimeText as end_time minus now_time. The Timer
     * thread decrements it and handler reads it to draw hours, minutes and seconds.
     */
    private long midTime;
    TextView shopdetail_time_over1,
            shopdetail_time_over2,
            shopdetail_time_over3;

    LinearLayout ll_time_over;

    /**
     * Removes the finish receiver added in onCreate and cancels the countdown, so no further ticks
     * post to handler once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.finish.goods_details");
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylimit_goods_details);
        MyUtils.setHalfTransparent((Activity) mContext);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);

        // mVm and goods_id are set in initData, so it must have run before this request. An
        // HttpException is only printed, and the page then stays unfilled.
        try {
            mVm.getInfoData(user_id, goods_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

        // Any broadcast of this action closes the page; onDestroy removes the same action by name.
        BroadcastManager.getInstance(mContext)
                .addAction("com.valnora.laifucun.finish.goods_details", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        finish();
                    }
                });
    }

    /**
     * Binds the views; the back button, support button, review area and buy button all route their
     * clicks to onClick.
     */
    @Override
    protected void initView() {
        super.initView();
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_nomal_price = (TextView) findViewById(R.id.tv_goods_nomal_price);
        tv_fudou_num = (TextView) findViewById(R.id.tv_fudou_num);
        tv_ping_num = (TextView) findViewById(R.id.tv_ping_num);
        tv_ping_bai = (TextView) findViewById(R.id.tv_ping_bai);
        buy_now = (TextView) findViewById(R.id.buy_now);
        buy_now.setOnClickListener(this);
        ll_evaluate_body = (LinearLayout) findViewById(R.id.ll_evaluate_body);
        ll_evaluate_body.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
        shopdetail_price = (TextView) findViewById(R.id.shopdetail_price);
        shopdetail_price_normal = (TextView) findViewById(R.id.shopdetail_price_normal);
        shopdetail_numsold = (TextView) findViewById(R.id.shopdetail_numsold);
        shopdetail_kucun = (TextView) findViewById(R.id.shopdetail_kucun);
        tv_body_des1 = (TextView) findViewById(R.id.tv_body_des1);
        tv_body_des2 = (TextView) findViewById(R.id.tv_body_des2);

        shopdetail_time_over1 = (TextView) findViewById(R.id.shopdetail_time_over1);
        shopdetail_time_over2 = (TextView) findViewById(R.id.shopdetail_time_over2);
        shopdetail_time_over3 = (TextView) findViewById(R.id.shopdetail_time_over3);
        ll_time_over = (LinearLayout) findViewById(R.id.ll_time_over);

        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        tv_kefu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra gives null when the extra is absent. goods_id goes into every info and
        // spec request, the review link and the chat URL.
        goods_id = getIntent().getStringExtra("goods_id");
        mVm = new BuyLimitGoodsDetailsVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.tv_kefu:
                // Before the item has loaded, support and buy clicks do nothing.
                if (mData == null) {
                    break;
                }
                // An empty or null mc_code shows a toast and opens no chat.
                if (TextUtils.isEmpty(mData.getMc_code())) {
                    ToastUtils.show(mContext, "暂无客服坐席");
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, MyWebActivity.class);
                // The chat URL carries the support code, user id and goods id in fixed path
                // segments and is handed to MyWebActivity as "content".
                intent.putExtra("content", "http://chat.example/chat/m/" + mData.getMc_code() + "/uid/" + user_id + "/gid/" + goods_id + "/goods_type/1");
                startActivity(intent);
                break;
            case R.id.ll_evaluate_body:    //全部评价
                intent = new Intent(mContext, GoodsEvaluateListActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
                break;
            case R.id.buy_now:    //立即购买
                if (mData == null) {
                    break;
                }
                // Items with a spec filter go through the spec dialog first; others go straight to
                // order entry with no spec key.
                if (mData.getInfo().getFilter_spec() != null) {
                    shopDetailsGGDialog = new DialogGoodsDetailsGG(mContext);
                    shopDetailsGGDialog.show();
                    // The dialog starts at the item's current mall price. Choosing a spec requests
                    // that spec's data, which loadGGComplete feeds back into the dialog.
                    shopDetailsGGDialog.upChangeGG_Price(mData.getInfo().getMall_price());
                    shopDetailsGGDialog.setData(mData);
                    shopDetailsGGDialog.setOnItemButtonClick(new DialogGoodsDetailsGG.OnItemButtonClick() {
                        @Override
                        public void onButtonClickChangeGG(String spec_key) {
                            try {
                                mVm.getGGData(user_id, goods_id, spec_key);
                            } catch (HttpException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num) {
                            // Wraps the item in a one-shop, one-line list with the chosen spec id
                            // and name and a fixed quantity of "1". The price is mData's mall
                            // price, which loadGGComplete may have replaced with the spec price.
                            CarListBean.InfoBean dd = new CarListBean.InfoBean();
                            ArrayList<CarListBean.GoodsBean> list_goods = new ArrayList<>();
                            CarListBean.GoodsBean gg = new CarListBean.GoodsBean();
                            gg.setGoods_id(mData.getInfo().getGoods_id());
                            gg.setName(mData.getInfo().getTitle());
                            gg.setKey(spec_key_id);
                            gg.setKey_name(spec_key);
                            gg.setNumber("1");
                            gg.setPrice(mData.getInfo().getMall_price());
                            gg.setImage(mData.getInfo().getPhoto());
                            gg.setFan_integral(mData.getInfo().getFan_integral());
                            list_goods.add(gg);
                            dd.setGoods(list_goods);
                            ArrayList<CarListBean.InfoBean> list_shop = new ArrayList<>();
                            list_shop.add(dd);

                            Intent intent = new Intent(mContext, GoodsNewOrderActivity.class);
                            intent.putExtra("shop_type", shop_type);
                            intent.putExtra("goods", list_shop);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Same one-item list as the spec path, but without key and key_name.
                    CarListBean.InfoBean dd = new CarListBean.InfoBean();
                    ArrayList<CarListBean.GoodsBean> list_goods = new ArrayList<>();
                    CarListBean.GoodsBean gg = new CarListBean.GoodsBean();
                    gg.setGoods_id(mData.getInfo().getGoods_id());
                    gg.setName(mData.getInfo().getTitle());
                    gg.setNumber("1");
                    gg.setPrice(mData.getInfo().getMall_price());
                    gg.setImage(mData.getInfo().getPhoto());
                    gg.setFan_integral(mData.getInfo().getFan_integral());
                    list_goods.add(gg);
                    dd.setGoods(list_goods);
                    ArrayList<CarListBean.InfoBean> list_shop = new ArrayList<>();
                    list_shop.add(dd);

                    intent = new Intent(mContext, GoodsNewOrderActivity.class);
                    intent.putExtra("shop_type", shop_type);
                    intent.putExtra("goods", list_shop);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * mData must be stored before setTimeText, which reads it.
     */
    @Override
    public void loadInfoComplete(GoodsDetailsData data, String messgae) {
        mData = data;
        initSlider(data.getInfo().getPic_list());

        // Loads the description HTML, as rewritten by MyUtils.getNewContent, with no base URL; the
        // settings below are applied after this load call.
        webView.loadDataWithBaseURL(null, MyUtils.getNewContent(data.getInfo().getDetails()), "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true);

        tv_goods_name.setText(data.getInfo().getTitle());
        tv_goods_price.setText(data.getInfo().getMall_price());
        tv_goods_nomal_price.setText("市场价：" + data.getInfo().getPrice());
        // setFlags replaces every other paint flag, leaving strike-through alone.
        tv_goods_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_ping_num.setText(data.getInfo().getTotalnum());
        // The rating figure is always the fixed text "100", not a value from the data.
        tv_ping_bai.setText("100");
        // Only a gift value of exactly "0" hides the label; any other value, null included, shows
        // it with that value appended.
        if ("0".equals(data.getInfo().getFan_integral())) {
            tv_fudou_num.setVisibility(View.GONE);
        } else {
            tv_fudou_num.setVisibility(View.VISIBLE);
            tv_fudou_num.setText("赠送 " + data.getInfo().getFan_integral());
        }

        tv_body_des1.setText("限时抢购");
        // rush_type "1", "2" and "3" pick the not-started, ending and ended captions; any other
        // value leaves the caption as it was.
        if ("1".equals(data.getInfo().getRush_type())) {
            tv_body_des2.setText("距离开始仅剩");
        } else if ("2".equals(data.getInfo().getRush_type())) {
            tv_body_des2.setText("距离结束仅剩");
        } else if ("3".equals(data.getInfo().getRush_type())) {
            tv_body_des2.setText("已结束");
        }
        setTimeText();

        shopdetail_price.setText(data.getInfo().getMall_price());
        shopdetail_numsold.setText("已售：" + data.getInfo().getSold_num());
        shopdetail_numsold.setVisibility(View.VISIBLE);
        shopdetail_price_normal.setText(data.getInfo().getPrice());
        shopdetail_price_normal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setTimeText() {
        // Both times are parsed as whole numbers, and a missing or non-numeric string makes
        // Long.valueOf throw NumberFormatException. With now 1000 and end 4600, midTime becomes
        // 3600, one hour.
        Long l_now = Long.valueOf(mData.getInfo().getNow_time());
        Long l_end = Long.valueOf(mData.getInfo().getEnd_time());
        // When is_rush is "1", rush_type sets the button: "1" disables it as not started, "2"
        // enables it, "3" disables it as ended. Both counting states count down to end_time. Any
        // other rush_type leaves the button and countdown untouched.
        if ("1".equals(mData.getInfo().getIs_rush())) {   //在活动期间
            if ("1".equals(mData.getInfo().getRush_type())) {
                midTime = l_end - l_now;
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                buy_now.setEnabled(false);
                buy_now.setText("活动未开始");
                time();
            } else if ("2".equals(mData.getInfo().getRush_type())) {
                midTime = l_end - l_now;
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_red);
                buy_now.setEnabled(true);
                buy_now.setText("立即抢购");
                time();
            } else if ("3".equals(mData.getInfo().getRush_type())) {
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                buy_now.setEnabled(false);
                buy_now.setText("活动已结束");
            }
        } else { //不在活动期间
            // Outside a rush, only now against end decides. Before end the button is enabled and
            // the countdown starts. At or after end the clock shows zeros and buying is disabled.
            if (l_now < l_end) {
                midTime = l_end - l_now;
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_red);
                buy_now.setEnabled(true);
                buy_now.setText("立即抢购");
                time();
            } else {
                shopdetail_time_over1.setText("0");
                shopdetail_time_over2.setText("0");
                shopdetail_time_over3.setText("0");
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                buy_now.setEnabled(false);
                buy_now.setText("活动已结束");
            }
        }
    }

    /**
     * A spec response that arrives after the dialog has closed is dropped. Otherwise the dialog
     * shows the spec's image and price, and mall_price in mData is overwritten so the next order
     * uses the spec price.
     */
    @Override
    public void loadGGComplete(GoodsDetailsGGData data, String messgae) {
        if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
            shopDetailsGGDialog.upChangeGG(data.getSrc(), data.getPrice());
            mData.getInfo().setMall_price(data.getPrice());
        }
    }

    @Override
    public void loadAddCarComplete(String messgae) {

    }

    private void initSlider(List<GoodsDetailsData.InfoBean.PicListBean> mBanner) {
        // The banner is as tall as the screen is wide, so the slider is square.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;// 屏幕宽度（像素）

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, width);

        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();

        // Holds one Image per banner photo in slide order, so a slide's index is also its page in
        // the preview.
        List<Image> mSelectedImages = new ArrayList<>();
        if (mBanner != null) {
            for (int i = 0; i < mBanner.size(); i++) {
                Image image = new Image();
                image.setPath(mBanner.get(i).getPhoto_url());
                mSelectedImages.add(image);
            }
        }
        if (mBanner != null) {
            for (int i = 0; i < mBanner.size(); i++) {
                // Captures this slide's index for the click listener below.
                final int finalI = i;
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView.image(mBanner.get(i).getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);//居中裁剪
                mSliderLayout.addSlider(textSliderView);

                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {

                        Intent previewIntent = new Intent(mContext, PreviewImageActivity.class);
                        // The cast holds because mSelectedImages is built as an ArrayList.
                        previewIntent.putParcelableArrayListExtra("preview_images", (ArrayList<? extends Parcelable>) mSelectedImages);
                        previewIntent.putExtra("page", finalI);

                        startActivity(previewIntent);
                    }
                });
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);//指标器放中下
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());//设置描述动画
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);//指定切换动画时间
        // Slides change only by swiping, because auto cycling is stopped.
        mSliderLayout.stopAutoCycle();
        // Each call puts a new SliderLayout in rl_banner in place of the one before.
        rl_banner.removeAllViews();
        rl_banner.addView(mSliderLayout);
    }

    /**
     * Created as an Activity field on the main thread, so its messages run there and can touch
     * views; the Timer thread only posts to it. Any message also shows the countdown row.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ll_time_over.setVisibility(View.VISIBLE);
            if (msg.what == 1) { // 倒计时刷新界面

                // Splits midTime into whole hours, minutes and seconds. For 3725, hours are
                // 3725/60/60 = 1, minutes 62 % 60 = 2 shown as "02", and seconds 5 shown as "05",
                // giving 1:02:05. Hours get no padding.
                int hh = (int) Math.floor(midTime / 60 / 60);
                long mm = midTime / 60 % 60;
                long ss = midTime % 60;

                if (mm < 10) {
                    shopdetail_time_over2.setText("0" + String.valueOf(mm));
                } else {
                    shopdetail_time_over2.setText(String.valueOf(mm));
                }
                if (ss < 10) {
                    shopdetail_time_over3.setText("0" + String.valueOf(ss));
                } else {
                    shopdetail_time_over3.setText(String.valueOf(ss));
                }
                shopdetail_time_over1.setText(String.valueOf(hh));
            }
            // At zero, a running rush is reloaded through getInfoData, and loadInfoComplete then
            // restarts the timer via setTimeText. Otherwise the page switches to ended and the
            // timer stops.
            if (msg.what == 2) { //倒计时结束
                if ("1".equals(mData.getInfo().getIs_rush())) {
                    try {
                        mVm.getInfoData(user_id, goods_id);
                    } catch (HttpException e) {
                        e.printStackTrace();
                    }
                } else {
                    shopdetail_time_over1.setText("0");
                    shopdetail_time_over2.setText("0");
                    shopdetail_time_over3.setText("0");
                    buy_now.setEnabled(false);
                    buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                    buy_now.setText("活动已结束");
                    if (timer != null)
                        timer.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * time() cancels the previous Timer before making a new one, and onDestroy and the ended
     * branch of handler cancel it.
     */
    Timer timer;

    /**
     * Ticks on the Timer's own thread once a second, the first tick one second after the call.
     */
    private void time() {
        // 重新计时前停止旧的计时器
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Decrements first, then posts 2 when the count hits exactly 0 and 1 while it is
                // still positive. Below zero no message is sent, so a start at 0 or less never
                // updates the screen.
                midTime--;
                if (midTime == 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else if (midTime > 0) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }, 1000, 1000);
    }
}
