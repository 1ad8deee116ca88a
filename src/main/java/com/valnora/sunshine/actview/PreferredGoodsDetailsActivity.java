/*
 * Product detail screen. It reads goods_id and fromShop from the launching Intent and asks
 * PreferredGoodsDetailsVM for the product. loadInfoComplete then renders the result into a banner
 * slider, an HTML description, prices, points, stats and the buy and share buttons. Buying either
 * opens a spec dialog, whose spec changes go through the view model and come back in
 * loadGGComplete, or goes straight to GoodsNewOrderActivity with one item. Sharing first loads the
 * shop logo as a thumbnail and then records the share through the view model. A broadcast action
 * registered in onCreate and removed in onDestroy lets other screens close this one.
 */
package com.valnora.sunshine.actview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.MyUtils;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.utils.WxShareUtils;
import com.valnora.sunshine.view.IGoodsDetailsView;
import com.valnora.sunshine.viewmodel.PreferredGoodsDetailsVM;
import com.valnora.sunshine.widget.DialogGoodsDetailsGG;
import com.valnora.sunshine.widget.DialogShare;

import java.util.ArrayList;
import java.util.List;

public class PreferredGoodsDetailsActivity extends BaseActivity implements View.OnClickListener, IGoodsDetailsView {
    RelativeLayout rl_banner;
    TextView tv_goods_name;
    TextView tv_goods_price;
    TextView tv_fudou_num;//赠送积分
    TextView tv_goods_nomal_price;
    TextView tv_ping_num;//评价人数
    TextView tv_ping_bai;//100% 好评
    TextView buy_now;
    TextView share_now;
    LinearLayout ll_evaluate_body;
    WebView webView;
    TextView tv_kefu;//客服
    TextView shopdetail_numsold;//销量：
    TextView shopdetail_num;//库存：
    TextView shopdetail_view;//浏览量：
    /**
     * Sent unchanged as the shop_type extra with every order started here.
     */
    String shop_type = "3";
    /**
     * Shop logo thumbnail, set when the share image loads and read by both share callbacks.
     */
    Bitmap bp = null;
    TextView tv_left_back;

    String goods_id;
    PreferredGoodsDetailsVM mVm;
    /**
     * The most recently opened spec dialog. loadGGComplete updates it only while it is showing.
     */
    DialogGoodsDetailsGG shopDetailsGGDialog;
    /**
     * Null until loadInfoComplete runs. Customer service, buy and share check it before doing
     * anything.
     */
    GoodsDetailsData mData;
    /**
     * True hides the share button and uses the plain buy label in loadInfoComplete.
     */
    boolean fromShop = false;

    @Override
    protected void onDestroy() {
        // The action string must match the one registered in onCreate, or the receiver stays
        // registered.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.finish.goods_details");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_goods_details);
        MyUtils.setHalfTransparent((Activity) mContext);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);

        // This call needs initData to have run already, because mVm and goods_id are assigned only
        // there. A failure is only printed, so mData stays null and the buttons that need it do
        // nothing.
        try {
            mVm.getInfoData(user_id, goods_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

        // Any broadcast with this action closes the screen, whatever its extras.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.finish.goods_details", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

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
        share_now = (TextView) findViewById(R.id.share_now);
        share_now.setOnClickListener(this);
        ll_evaluate_body = (LinearLayout) findViewById(R.id.ll_evaluate_body);
        ll_evaluate_body.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        tv_kefu.setOnClickListener(this);

        shopdetail_numsold = (TextView) findViewById(R.id.shopdetail_numsold);
        shopdetail_num = (TextView) findViewById(R.id.shopdetail_num);
        shopdetail_view = (TextView) findViewById(R.id.shopdetail_view);

    }

    @Override
    protected void initData() {
        super.initData();
        // goods_id is null if the launcher sent no extra. fromShop defaults to false.
        goods_id = getIntent().getStringExtra("goods_id");
        fromShop = getIntent().getBooleanExtra("fromShop", false);
        mVm = new PreferredGoodsDetailsVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            // This branch, buy_now and share_now all read mData. It is set only in
            // loadInfoComplete, so they ignore a tap before the info request has finished.
            case R.id.tv_kefu:
                if (mData == null) {
                    break;
                }

                // Without an agent code the user sees a toast and no chat page opens.
                if (TextUtils.isEmpty(mData.getMc_code())) {
                    ToastUtils.show(mContext, "暂无客服坐席");
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, MyWebActivity.class);
                // The chat address embeds the agent code, user id and goods id. MyWebActivity
                // receives it through the content extra.
                intent.putExtra("content", "http://chat.example/chat/m/" + mData.getMc_code() + "/uid/" + user_id + "/gid/" + goods_id + "/goods_type/1");
                startActivity(intent);


                break;
            case R.id.buy_now:
                if (mData == null) {
                    break;
                }

                // A product with spec filters goes through the spec dialog. Any other product is
                // ordered at once with a quantity of one.
                if (mData.getInfo().getFilter_spec() != null) {//选择商品规格
                    shopDetailsGGDialog = new DialogGoodsDetailsGG(mContext);
                    shopDetailsGGDialog.show();
                    // The dialog starts at the current mall price and is then given the whole
                    // product data.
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

                            // The order screen takes a list holding one InfoBean, which holds one
                            // GoodsBean. This branch also fills the spec key, the key name and the
                            // quantity chosen in the dialog.
                            CarListBean.InfoBean dd = new CarListBean.InfoBean();
                            ArrayList<CarListBean.GoodsBean> goods = new ArrayList<>();
                            CarListBean.GoodsBean gg = new CarListBean.GoodsBean();
                            gg.setGoods_id(mData.getInfo().getGoods_id());
                            gg.setName(mData.getInfo().getTitle());
                            gg.setKey(spec_key_id);
                            gg.setKey_name(spec_key);
                            gg.setNumber(String.valueOf(num));
                            gg.setPrice(mData.getInfo().getMall_price());
                            gg.setImage(mData.getInfo().getPhoto());
                            gg.setFan_integral(mData.getInfo().getFan_integral());
                            goods.add(gg);
                            dd.setGoods(goods);

                            ArrayList<CarListBean.InfoBean> list = new ArrayList<>();
                            list.add(dd);

                            Intent intent = new Intent(mContext, GoodsNewOrderActivity.class);
                            intent.putExtra("shop_type", shop_type);
                            intent.putExtra("goods", list);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Same one-item payload as the spec path, but with no key fields and the
                    // quantity fixed at "1".
                    CarListBean.InfoBean dd = new CarListBean.InfoBean();
                    ArrayList<CarListBean.GoodsBean> goods = new ArrayList<>();
                    CarListBean.GoodsBean gg = new CarListBean.GoodsBean();
                    gg.setGoods_id(mData.getInfo().getGoods_id());
                    gg.setName(mData.getInfo().getTitle());
                    gg.setNumber("1");
                    gg.setPrice(mData.getInfo().getMall_price());
                    gg.setImage(mData.getInfo().getPhoto());
                    gg.setFan_integral(mData.getInfo().getFan_integral());
                    goods.add(gg);
                    dd.setGoods(goods);

                    ArrayList<CarListBean.InfoBean> list = new ArrayList<>();
                    list.add(dd);

                    intent = new Intent(mContext, GoodsNewOrderActivity.class);
                    intent.putExtra("shop_type", shop_type);
                    intent.putExtra("goods", list);
                    startActivity(intent);
                }

                break;
            case R.id.ll_evaluate_body:
                // Needs only goods_id, so the reviews list opens even before the product data has
                // loaded.
                intent = new Intent(mContext, GoodsEvaluateListActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
                break;
            case R.id.share_now:
                if (mData == null) {
                    break;
                }
                // The logo loads asynchronously, and the share dialog appears only once Glide
                // hands over the bitmap.
                Glide.with(mContext).load(mData.getInfo().getShop_logo()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Stored in the field so both share callbacks send the same thumbnail.
                        bp = BitmapUtil.createBitmapThumbnail(resource, true);
                        DialogShare dShsre = new DialogShare(mContext);
                        dShsre.show();
                        dShsre.setTitle("分享");
                        dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                            @Override
                            public void onButtonClickWxFriend(View view) {
                                //分享到微信朋友
                                WxShareUtils.shareWeb(mContext, "WX_APP_ID_PLACEHOLDER", mData.getInfo().getFx_url(), mData.getInfo().getShop_name(),
                                        mData.getInfo().getTitle(), bp, 1);
                                // The last argument, 1 here and 2 in onButtonClickWxCir, is the
                                // only difference between the two share targets.
                                dShsre.dismiss();
                                try {
                                    // The share is reported to the server after the dialog closes.
                                    // A failure is only printed.
                                    mVm.getAddGoodsShareData(user_id, goods_id);
                                } catch (HttpException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onButtonClickWxCir(View view) {
                                //分享到微信朋友圈
                                WxShareUtils.shareWeb(mContext, "WX_APP_ID_PLACEHOLDER", mData.getInfo().getFx_url(), mData.getInfo().getShop_name(),
                                        mData.getInfo().getTitle(), bp, 2);
                                dShsre.dismiss();
                                try {
                                    mVm.getAddGoodsShareData(user_id, goods_id);
                                } catch (HttpException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });


                break;
        }
    }

    @Override
    public void loadInfoComplete(GoodsDetailsData data, String messgae) {
        // Stored first so that buy, share and customer service start working from this point.
        mData = data;
        initSlider(data.getInfo().getPic_list());
        // The description HTML goes through MyUtils.getNewContent and is loaded with no base URL,
        // so relative links in it do not resolve against a server.
        webView.loadDataWithBaseURL(null, MyUtils.getNewContent(data.getInfo().getDetails()), "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true);

        tv_goods_name.setText(data.getInfo().getTitle());
        // The price is shown after the app's money string resource, followed by mall_price.
        tv_goods_price.setText(this.getResources().getString(R.string.money) + data.getInfo().getMall_price());
        tv_goods_nomal_price.setText("市场价：" + data.getInfo().getPrice());
        // Strikes through the market price so it reads as the old price next to the mall price.
        tv_goods_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_ping_num.setText(data.getInfo().getTotalnum());
        tv_ping_bai.setText("100");


        // Only the exact string "0" hides the points line. Any other value, such as "0.00", is
        // shown after the gift prefix.
        if ("0".equals(data.getInfo().getFan_integral())) {
            tv_fudou_num.setVisibility(View.GONE);
        } else {
            tv_fudou_num.setVisibility(View.VISIBLE);
            tv_fudou_num.setText("赠送 " + data.getInfo().getFan_integral());//积分
        }

        shopdetail_numsold.setText("销量：" + data.getInfo().getSold_num());
        shopdetail_num.setText("库存：" + data.getInfo().getNum());
        shopdetail_view.setText("浏览量：" + data.getInfo().getViews());

        // A product opened from a shop share shows a plain buy label and no share button.
        // Otherwise both buttons show fx_jian_price; for example, 5 gives "购买省5元" and "分享赚5元".
        if (fromShop) {//来自小店分享
            buy_now.setText("立即购买");
            share_now.setVisibility(View.GONE);
        } else {
            buy_now.setText("购买省" + data.getInfo().getFx_jian_price() + "元");
            share_now.setText("分享赚" + data.getInfo().getFx_jian_price() + "元");
            share_now.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void loadGGComplete(GoodsDetailsGGData data, String messgae) {
        // A reply that arrives after the dialog was dismissed, or before any dialog was opened, is
        // dropped, and mData keeps its old price.
        if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
            shopDetailsGGDialog.upChangeGG(data.getSrc(), data.getPrice());
            // The spec price replaces mall_price in mData, so a later order from the dialog is
            // charged at this spec's price.
            mData.getInfo().setMall_price(data.getPrice());
        }
    }

    @Override
    public void loadAddCarComplete(String messgae) {

    }

    /**
     * Builds a square banner whose height equals the screen width, for example 1080 x 1080 px on a
     * 1080 px screen. It holds one slide per picture, and a tapped slide opens
     * PreviewImageActivity at that picture. A null list still adds an empty slider to rl_banner.
     */
    private void initSlider(List<GoodsDetailsData.InfoBean.PicListBean> list) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // All images are collected before the slides are made, so each slide's click passes the
        // full set. finalI gives the preview its starting page.
        final List<Image> mSelectedImages = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Image image = new Image();
                image.setPath(list.get(i).getPhoto_url());
                mSelectedImages.add(image);
            }
            for (int i = 0; i < list.size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView.image(list.get(i).getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
                final int finalI = i;
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        Intent previewIntent = new Intent(mContext, PreviewImageActivity.class);
                        previewIntent.putParcelableArrayListExtra("preview_images", (ArrayList<? extends Parcelable>) mSelectedImages);
                        previewIntent.putExtra("page", finalI);
                        startActivity(previewIntent);
                    }
                });
            }
        }


        // Page dots are centred at the bottom of the banner.
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // stopAutoCycle turns off automatic paging, so the slides change only when the user
        // swipes.
        mSliderLayout.stopAutoCycle();

        rl_banner.addView(mSliderLayout);
    }
}
