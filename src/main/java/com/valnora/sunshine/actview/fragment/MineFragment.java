/*
 * Shows the signed-in member's profile tab. initData sets context, builds the MineInforMationVM
 * and registers a receiver for the MINE update action. Both fetchData and that receiver request
 * member info and order counts for user_id. The VM answers through the IMineInforMationView
 * callbacks: loadMineInforMationComplete fills the header, stores the bean that the certification
 * row's click reads, and may start a village-station lookup whose result can show a one-time
 * dialog. Clicks and callbacks use the context and mVM that initData sets, and onDestroy removes
 * the receiver registration that initData added.
 */
package com.valnora.sunshine.actview.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.ApplicantEntityMyCunActivity;
import com.valnora.sunshine.actview.MineInforMationActivity;
import com.valnora.sunshine.actview.MineInforMationCertificationActivity;
import com.valnora.sunshine.actview.MineInforMationCertificationCompleteActivity;
import com.valnora.sunshine.actview.MyCouponCollectionListActivity;
import com.valnora.sunshine.actview.MyIntegralListActivity;
import com.valnora.sunshine.actview.MyInvitationListActivity;
import com.valnora.sunshine.actview.MyWalletActivity;
import com.valnora.sunshine.actview.NewUserShopActivity;
import com.valnora.sunshine.actview.OrderListActivity;
import com.valnora.sunshine.actview.PosterActivity;
import com.valnora.sunshine.actview.PreferredStoreActivity;
import com.valnora.sunshine.actview.SettingActivity;
import com.valnora.sunshine.actview.UserHomePageActivity;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.global.MyGlobal;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.view.IMineInforMationView;
import com.valnora.sunshine.viewmodel.MineInforMationVM;
import com.valnora.sunshine.widget.DialogCunStation;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Profile tab. It loads the member info and order counts, and re-requests both when the
 * "com.valnora.laifucun.updata.MINE" broadcast arrives.
 */
public class MineFragment extends LazyLoadFragment implements View.OnClickListener,
        IMineInforMationView {

    ImageView iv_shiming, iv_aixin;
    CircleImageView iv_header;
    TextView tv_name, tv_id, tv_adds, tv_edit_mine;
    LinearLayout ll_my_homepage, ll_my_wallet, ll_setting, ll_yun_shop,
            ll_zz_center, ll_coupon, ll_integral, ll_my_info, ll_my_card;
    TextView tv_fa_num, tv_shou_num;
    LinearLayout ll_shop_order, ll_shop_order_1,
            ll_shop_order_2, ll_shop_order_3, ll_shop_order_4;

    ImageView iv_new_user;

    LinearLayout ll_share_web, ll_my_invitation;

    /**
     * View model built in initData with this fragment as its view; every network request here goes
     * through it, and results come back through the IMineInforMationView callbacks below rather
     * than as return values.
     */
    MineInforMationVM mVM;
    /**
     * Verification status copied from the last member info load; it stays null until the first
     * load completes and is passed unchanged to the settings screen.
     */
    String str_shiming;

    /**
     * Does nothing here; this fragment sends its requests through mVM instead.
     */
    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View mView) {

        iv_shiming = mView.findViewById(R.id.iv_shiming);
        iv_aixin = mView.findViewById(R.id.iv_aixin);
        iv_header = mView.findViewById(R.id.iv_header);

        tv_name = mView.findViewById(R.id.tv_name);
        tv_id = mView.findViewById(R.id.tv_id);
        tv_adds = mView.findViewById(R.id.tv_adds);
        tv_edit_mine = mView.findViewById(R.id.tv_edit_mine);
        tv_edit_mine.setOnClickListener(this);

        ll_my_homepage = mView.findViewById(R.id.ll_my_homepage);
        ll_my_homepage.setOnClickListener(this);

        ll_my_wallet = mView.findViewById(R.id.ll_my_wallet);
        ll_my_wallet.setOnClickListener(this);

        ll_setting = mView.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(this);

        ll_integral = mView.findViewById(R.id.ll_integral);
        ll_integral.setOnClickListener(this);

        ll_yun_shop = mView.findViewById(R.id.ll_yun_shop);
        ll_yun_shop.setOnClickListener(this);

        ll_zz_center = mView.findViewById(R.id.ll_zz_center);
        ll_zz_center.setOnClickListener(this);

        ll_my_invitation = mView.findViewById(R.id.ll_my_invitation);
        ll_my_invitation.setOnClickListener(this);

        ll_share_web = mView.findViewById(R.id.ll_share_web);
        ll_share_web.setOnClickListener(this);

        ll_coupon = mView.findViewById(R.id.ll_coupon);
        ll_coupon.setOnClickListener(this);

        tv_fa_num = mView.findViewById(R.id.tv_fa_num);
        tv_shou_num = mView.findViewById(R.id.tv_shou_num);

        ll_shop_order = mView.findViewById(R.id.ll_shop_order);
        ll_shop_order.setOnClickListener(this);

        ll_shop_order_1 = mView.findViewById(R.id.ll_shop_order_1);
        ll_shop_order_1.setOnClickListener(this);

        ll_shop_order_2 = mView.findViewById(R.id.ll_shop_order_2);
        ll_shop_order_2.setOnClickListener(this);

        ll_shop_order_3 = mView.findViewById(R.id.ll_shop_order_3);
        ll_shop_order_3.setOnClickListener(this);

        ll_shop_order_4 = mView.findViewById(R.id.ll_shop_order_4);
        ll_shop_order_4.setOnClickListener(this);

        iv_new_user = mView.findViewById(R.id.iv_new_user);
        iv_new_user.setOnClickListener(this);

        ll_my_info = mView.findViewById(R.id.ll_my_info);
        ll_my_info.setOnClickListener(this);

        ll_my_card = mView.findViewById(R.id.ll_my_card);
        ll_my_card.setOnClickListener(this);

    }

    @Override
    protected void initData() throws NullPointerException {

        // context must be set before the VM and the broadcast registration, since both take it and
        // later clicks and callbacks use it too.
        context = getActivity();

        mVM = new MineInforMationVM(context, this);
        //接收广播
        BroadcastManager.getInstance(context)
                .addAction("com.valnora.laifucun.updata.MINE",
                        new BroadcastReceiver(){

                            // Re-runs the same two requests as fetchData whenever the MINE action
                            // is sent, so edits made elsewhere refresh this tab; a failed request
                            // start is only printed.
                            @Override
                            public void onReceive(Context context, Intent intent) {

                                try{
                                    //获取个人信息
                                    mVM.getMineInforMationData(user_id);

                                    //获取订单数量
                                    mVM.getOrderCountData(user_id);
                                }
                                catch (HttpException e) {

                                    e.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public void fetchData() {

        try{
            //获取个人信息
            mVM.getMineInforMationData(user_id);

            //获取订单数量
            mVM.getOrderCountData(user_id);
        }
        catch (HttpException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id; each case opens one screen, and an id with no case
        // does nothing.
        switch (v.getId()) {

            case R.id.ll_share_web://分享页面
                startActivity(new Intent(context, PosterActivity.class));
                break;
            case R.id.tv_edit_mine://编辑我的信息
                startActivity(new Intent(context, MineInforMationActivity.class));
                break;
            case R.id.ll_setting://设置
                Intent intent = new Intent(context, SettingActivity.class);
                // str_shiming is still null if member info has not loaded yet, so the settings
                // screen can receive a null extra.
                intent.putExtra("str_shiming", str_shiming);
                startActivity(intent);
                break;
            case R.id.ll_my_wallet://我的钱包
                startActivity(new Intent(context, MyWalletActivity.class));
                break;
            case R.id.ll_my_homepage://进入主页
                Intent intent_0 = new Intent(context, UserHomePageActivity.class);
                // Passes the fragment's own user_id, so the homepage screen opens for the
                // signed-in member.
                intent_0.putExtra("_user_id", user_id);
                startActivity(intent_0);
                break;
            case R.id.ll_my_invitation://我的邀请
                startActivity(new Intent(context, MyInvitationListActivity.class));
                break;
            case R.id.ll_coupon://我的优惠券

                startActivity(new Intent(context, MyCouponCollectionListActivity.class));
                break;
            case R.id.ll_yun_shop://云店
                startActivity(new Intent(context, PreferredStoreActivity.class));
                break;
            case R.id.ll_zz_center://驻站中心
                startActivity(new Intent(context, ApplicantEntityMyCunActivity.class));
                break;
            // The five order rows open the same list screen and differ only in the state extra:
            // "0", "1", "2", "3" and "8" for ll_shop_order through ll_shop_order_4.
            case R.id.ll_shop_order:
                Intent intent1 = new Intent(context, OrderListActivity.class);
                intent1.putExtra("state", "0");
                startActivity(intent1);
                break;
            case R.id.ll_shop_order_1:
                Intent intent2 = new Intent(context, OrderListActivity.class);
                intent2.putExtra("state", "1");
                startActivity(intent2);
                break;
            case R.id.ll_shop_order_2:
                Intent intent3 = new Intent(context, OrderListActivity.class);
                intent3.putExtra("state", "2");
                startActivity(intent3);
                break;
            case R.id.ll_shop_order_3:
                Intent intent4 = new Intent(context, OrderListActivity.class);
                intent4.putExtra("state", "3");
                startActivity(intent4);
                break;
            case R.id.ll_shop_order_4:
                Intent intent5 = new Intent(context, OrderListActivity.class);
                intent5.putExtra("state", "8");
                startActivity(intent5);
                break;
            case R.id.iv_new_user:
                startActivity(new Intent(context, NewUserShopActivity.class));//跳转到新用户商城
                break;
            case R.id.ll_integral:
                startActivity(new Intent(context, MyIntegralListActivity.class));//跳转到我的积分
                break;
            case R.id.ll_my_info:
                startActivity(new Intent(context, MineInforMationActivity.class));
                break;
            case R.id.ll_my_card:
                // The certification row does nothing until member info has loaded once, because
                // every branch below reads the stored bean.
                if (mineInforMationBean == null) {
                    break;
                }
                // Routes by verification status. An empty status or "3" opens the certification
                // form with that status, and "2" opens the completed view with the stored id
                // number and real name. "1" and any other value open nothing; for example, status
                // "3" reaches the form with extra status="3".
                if (TextUtils.isEmpty(mineInforMationBean.getInfo().getStatus())) {
                    Intent intent6 = new Intent(context, MineInforMationCertificationActivity.class);
                    intent6.putExtra("status", mineInforMationBean.getInfo().getStatus());
                    startActivity(intent6);
                } else if ("1".equals(mineInforMationBean.getInfo().getStatus())) {

                } else if ("2".equals(mineInforMationBean.getInfo().getStatus())) {
                    Intent intent6 = new Intent(context, MineInforMationCertificationCompleteActivity.class);
                    intent6.putExtra("id_number", mineInforMationBean.getInfo().getId_number());
                    intent6.putExtra("real_name", mineInforMationBean.getInfo().getReal_name());
                    startActivity(intent6);
                } else if ("3".equals(mineInforMationBean.getInfo().getStatus())) {
                    Intent intent6 = new Intent(context, MineInforMationCertificationActivity.class);
                    intent6.putExtra("status", mineInforMationBean.getInfo().getStatus());
                    startActivity(intent6);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {

        // Removes the receiver registered under the same action in initData before the fragment is
        // torn down, so later update broadcasts stop calling into mVM.
        BroadcastManager.getInstance(context)
                .destroy("com.valnora.laifucun.updata.MINE");//广播：修改个人信息
        super.onDestroy();
    }

    /**
     * The four load-state callbacks are empty, so this fragment shows no progress, completion or
     * error feedback of its own.
     */
    @Override
    public void loadStart(int loadType) {
    }

    @Override
    public void loadComplete(String message) {
    }

    @Override
    public void loadFailure(String message) {

    }

    @Override
    public void loadFailureDialog(String message) {

    }

    //获取会员信息
    MineInforMationBean mineInforMationBean;

    /**
     * Keeps the bean for the certification click first, then fills the header from data.getInfo().
     */
    @Override
    public void loadMineInforMationComplete(MineInforMationBean data, String messgae) {

        mineInforMationBean = data;

        // Loads the face URL into the round header view with a cross-fade, showing the launcher
        // icon if the load fails.
        Glide.with(context)
                .load(data.getInfo().getFace())
                .crossFade()
                .error(R.drawable.ic_launcher)
                .into(iv_header);

        //优化请求网络图片--》bitmap
        Glide.with(context)
                .load(data.getInfo().getFace())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    // A second load of the same URL decodes it as a Bitmap and stores a thumbnail
                    // in the static MyGlobal.mYFaceBp, where code outside this fragment can read
                    // it; if the load fails this callback is not reached and the field keeps its
                    // old value.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // 从resource中获取到bitmap
                        MyGlobal.mYFaceBp = BitmapUtil.createBitmapThumbnail(resource, true);
                    }
                });

        tv_name.setText(data.getInfo().getNickname());
        tv_adds.setText(data.getInfo().getCun_name());
        // The id label shows the fragment's user_id, not a value from the response.
        tv_id.setText(user_id);
        // Saved for the settings intent built in onClick.
        str_shiming = data.getInfo().getStatus();

        // Only status "2" swaps in the verified icon; other values leave whatever icon the layout
        // already shows.
        if ("2".equals(data.getInfo().getStatus())) {
            iv_shiming.setImageResource(R.drawable.icon_mine_top_3);
        }

        // When is_station is not "1", a station lookup for the member's village starts, and its
        // result arrives in loadCunStationComplete.
        if ("1".equals(data.getInfo().getIs_station())) {
            ll_zz_center.setVisibility(View.VISIBLE);
        } else {
            ll_zz_center.setVisibility(View.GONE);

            //获取驻站人信息
            try {
                mVM.getCunStationData(user_id, data.getInfo().getCun_id());
            } catch (HttpException e) {

                e.printStackTrace();
            }
        }

        ll_zz_center.setVisibility(View.GONE);
        if ("2".equals(data.getInfo().getIs_can())) {
            ll_yun_shop.setVisibility(View.VISIBLE);
        } else {
            ll_yun_shop.setVisibility(View.GONE);
        }

        ll_yun_shop.setVisibility(View.GONE);
        if ("1".equals(data.getInfo().getCar_people())) {
            iv_aixin.setVisibility(View.VISIBLE);
        } else {
            iv_aixin.setVisibility(View.GONE);
        }
        iv_aixin.setVisibility(View.GONE);
        if ("1".equals(data.getInfo().getIs_new())) {
            iv_new_user.setVisibility(View.GONE);
        } else {
            iv_new_user.setVisibility(View.VISIBLE);
        }

        iv_new_user.setVisibility(View.GONE);
    }
    //获取七牛token
    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String messgae) {

    }

    @Override
    public void loadSubmitComplete(String messgae) {

    }

    /**
     * Shows the station dialog only when the station status is "1" and the "station_flag"
     * preference is still empty. The flag is written before show(), so the dialog is not shown
     * again from this path however the user leaves it.
     */
    @Override
    public void loadCunStationComplete(CunStationBean data, String messgae) {

        if ("1".equals(data.getInfo().getStatus())) {

            String station_flag = (String) SharedPrefUtility.getParam(context, "station_flag", "");

            //在还没出现驻站人信息dialog时展示
            if (TextUtils.isEmpty(station_flag)) {

                SharedPrefUtility.setParam(context, "station_flag", "1");
                final DialogCunStation dialogCunStation = new DialogCunStation(context);
                dialogCunStation.show();
                dialogCunStation.setData(data);
                dialogCunStation.setOnClickInterface(new DialogCunStation.onClickInterface() {
                    @Override
                    public void clickYes(String tel) {

                        // Sets the same flag again, closes the dialog and opens the dialer
                        // prefilled with data.getInfo().getPhone(); ACTION_DIAL only fills in the
                        // number and does not place the call.
                        SharedPrefUtility.setParam(context, "station_flag", "1");
                        dialogCunStation.dismiss();//隐藏弹窗
                        //打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri uri = Uri.parse("tel:" + data.getInfo().getPhone());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    //获取我的订单数量
    @Override
    public void loadOrderCountComplete(OrderCountBean data, String messgae) {

        // Each badge hides when its count is exactly the string "0" and otherwise shows the count
        // text; for example, "3" shows 3, while "00" is not equal to "0" and would still show.
        if("0".equals(data.getCount().getGoods_order_1())){
            tv_fa_num.setVisibility(View.GONE);
        } else {
            tv_fa_num.setVisibility(View.VISIBLE);
            tv_fa_num.setText(data.getCount().getGoods_order_1());
        }

        if("0".equals(data.getCount().getGoods_order_2())){
            tv_shou_num.setVisibility(View.GONE);
        } else {
            tv_shou_num.setVisibility(View.VISIBLE);
            tv_shou_num.setText(data.getCount().getGoods_order_2());
        }
    }
}
