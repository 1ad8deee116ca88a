/*
 * Shows one group-buy product and the groups currently forming for it, then starts an order bought
 * alone, as a new group, or by joining a chosen group. onCreate requests the product info and the
 * open-group list, and the load*Complete callbacks fill the views and store mData. Tapping a
 * group, in the inline list or in the 'more' dialog, records tuan_id and loads that group's
 * avatars, and tv_join then joins that group. buy sets status and price, goes through the spec
 * dialog when the product has filter specs, and toOrder packs a one-item shop list for
 * GoodsNewOrderActivity.
 */
package com.valnora.sunshine.actview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.ShopGroupBuyingPintuanAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IGroupBuyingGoodsDetailsView;
import com.valnora.sunshine.viewmodel.GroupBuyingGoodsDetailsVM;
import com.valnora.sunshine.widget.DialogGoodsDetailsGG;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 拼团商品详情：extra goods_id。正在拼的团（点团看团员，参与拼团），单独购买或发起拼团，
 * 有规格时先选规格，再进确认订单（拼团 shop_type "5"，带 tuan_id）
 */
public class GroupBuyingGoodsDetailsActivity extends BaseActivity implements IGroupBuyingGoodsDetailsView {
    ImageView iv_img;
    TextView tv_title, tv_pintuan_price, tv_mall_price, tv_people, tv_sold_num, tv_more, tv_need, tv_join, tv_buy_alone, tv_buy_group;
    LinearLayout ll_tuan, ll_faces;
    RecyclerView recyclerView;
    ShopGroupBuyingPintuanAdapter adapter;
    Dialog tuanDialog;
    DialogGoodsDetailsGG ggDialog;
    GroupBuyingGoodsDetailsVM mVm;
    GroupBuyingGoodsDetailsData mData;
    String goods_id;
    /**
     * The group the faces were loaded for; joined by tv_join.
     */
    String tuan_id;
    /**
     * "1" while buying at the group price, "0" alone.
     */
    String status;
    /**
     * Unit price sent with the order: buy sets it from the chosen mode, and loadGGComplete
     * replaces it when a spec is picked.
     */
    String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupbuying_goods_details);
        setTitle("拼团详情");
        try {
            // mVm and goods_id must already be set by initData before these requests; an
            // HttpException is only logged, and the screen then stays without data.
            mVm.getInfoData(user_id, goods_id);
            mVm.getTuanListData(user_id, goods_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        iv_img = findViewById(R.id.iv_img);
        tv_title = findViewById(R.id.tv_title);
        tv_pintuan_price = findViewById(R.id.tv_pintuan_price);
        tv_mall_price = findViewById(R.id.tv_mall_price);
        tv_people = findViewById(R.id.tv_people);
        tv_sold_num = findViewById(R.id.tv_sold_num);
        tv_more = findViewById(R.id.tv_more);
        tv_need = findViewById(R.id.tv_need);
        tv_join = findViewById(R.id.tv_join);
        tv_buy_alone = findViewById(R.id.tv_buy_alone);
        tv_buy_group = findViewById(R.id.tv_buy_group);
        ll_tuan = findViewById(R.id.ll_tuan);
        ll_faces = findViewById(R.id.ll_faces);
        recyclerView = findViewById(R.id.recyclerView);
        // The activity is the listener for these views, and onClick tells them apart by id.
        tv_more.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        tv_buy_alone.setOnClickListener(this);
        tv_buy_group.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        goods_id = getIntent().getStringExtra("goods_id");
        mVm = new GroupBuyingGoodsDetailsVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The inline list and the dialog list each get their own adapter from newTuanAdapter, so a
        // tap behaves the same in both.
        adapter = newTuanAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a group-list adapter whose button tap closes the group dialog if one exists, stores
     * the tapped group as tuan_id for tv_join, and requests that group's member avatars, which
     * arrive in loadInfoTuanFaceListComplete.
     */
    private ShopGroupBuyingPintuanAdapter newTuanAdapter() {
        ShopGroupBuyingPintuanAdapter tuanAdapter = new ShopGroupBuyingPintuanAdapter(mContext);
        tuanAdapter.setOnItemButtonClick(new ShopGroupBuyingPintuanAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(GroupBuyingGoodsDetailsListBean.ListData data, View v) {
                // tuanDialog stays null until the 'more' list has loaded once, hence the check.
                if (tuanDialog != null) {
                    tuanDialog.dismiss();
                }
                tuan_id = data.getTuan_id();
                try {
                    mVm.getTuanFaceListData(user_id, tuan_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        return tuanAdapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                try {
                    // The full group list is shown as a dialog when loadInfoTuanListDialogComplete
                    // returns.
                    mVm.getTuanListDialogData(user_id, goods_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_join:
                // Joins the group last tapped in a list; tuan_id is still null if no group has
                // been tapped yet.
                buy("1", tuan_id);
                break;
            case R.id.tv_buy_alone:
                buy("0", "");
                break;
            case R.id.tv_buy_group:
                // Status "1" with an empty tuan_id starts a new group at the group price.
                buy("1", "");
                break;
            default:
                break;
        }
    }

    /**
     * Example: tv_buy_alone calls buy("0", ""), so price is the mall price and toOrder sends
     * shop_type "0"; tv_buy_group and tv_join pass "1", get the group price and send shop_type
     * "5". Returns without action until loadInfoComplete has stored mData.
     */
    private void buy(final String buyStatus, final String tuanId) {
        if (mData == null) {
            return;
        }
        // Kept in a field because the spec dialog callbacks and toOrder read it after this method
        // has returned.
        status = buyStatus;
        price = "1".equals(buyStatus) ? mData.getPintuan_price() : mData.getInfo().getMall_price();
        // Products without filter specs skip the dialog and order with no spec key or name.
        if (mData.getInfo().getFilter_spec() == null) {
            toOrder(tuanId, null, null);
            return;
        }
        ggDialog = new DialogGoodsDetailsGG(mContext);
        ggDialog.show();
        // The dialog opens at the mode's base price; each spec change asks the server for that
        // spec's price and image in the current mode.
        ggDialog.upChangeGG_Price(price);
        ggDialog.setData(mData);
        ggDialog.setOnItemButtonClick(new DialogGoodsDetailsGG.OnItemButtonClick() {
            @Override
            public void onButtonClickChangeGG(String spec_key) {
                try {
                    mVm.getGGData(user_id, goods_id, spec_key, status);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num) {
                // The quantity num from the dialog is not passed on; toOrder sets the number to
                // one.
                ggDialog.dismiss();
                toOrder(tuanId, spec_key_id, spec_key);
            }
        });
    }

    /**
     * Wraps the product as one goods entry inside one shop entry, the nested CarListBean shape
     * that GoodsNewOrderActivity receives under 'goods'. The price is whatever buy or the last
     * spec lookup left in the field.
     */
    private void toOrder(String tuanId, String key, String keyName) {
        CarListBean.GoodsBean gg = new CarListBean.GoodsBean();
        gg.setGoods_id(mData.getInfo().getGoods_id());
        gg.setName(mData.getInfo().getTitle());
        gg.setKey(key);
        gg.setKey_name(keyName);
        gg.setNumber("1");
        gg.setPrice(price);
        gg.setImage(mData.getInfo().getPhoto());
        gg.setFan_integral(mData.getInfo().getFan_integral());
        ArrayList<CarListBean.GoodsBean> list_goods = new ArrayList<>();
        list_goods.add(gg);
        CarListBean.InfoBean dd = new CarListBean.InfoBean();
        dd.setGoods(list_goods);
        ArrayList<CarListBean.InfoBean> list_shop = new ArrayList<>();
        list_shop.add(dd);
        Intent intent = new Intent(mContext, GoodsNewOrderActivity.class);
        // Group mode is sent as shop_type "5" and every other mode as "0"; tuan_id is sent even
        // when it is empty.
        intent.putExtra("shop_type", "1".equals(status) ? "5" : "0");
        intent.putExtra("tuan_id", tuanId);
        intent.putExtra("goods", list_shop);
        startActivity(intent);
    }

    @Override
    public void loadInfoComplete(GroupBuyingGoodsDetailsData data, String msg) {
        // buy checks mData, so the buy buttons do nothing until this callback has run.
        mData = data;
        tv_title.setText(data.getInfo().getTitle());
        tv_pintuan_price.setText("拼团价" + getString(R.string.money) + data.getPintuan_price());
        tv_mall_price.setText("单买价" + getString(R.string.money) + data.getInfo().getMall_price());
        // Crosses out the single-buy price shown next to the group price.
        tv_mall_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_people.setText(data.getPeople() + "人团");
        tv_sold_num.setText("已拼" + data.getInfo().getSold_num() + "件");
        Glide.with(mContext).load(data.getInfo().getPhoto()).into(iv_img);
    }

    @Override
    public void loadGGComplete(GoodsDetailsGGData data, String msg) {
        // Keeps the spec's price for toOrder; the dialog, when it exists, shows the new image and
        // price.
        price = data.getPrice();
        if (ggDialog != null) {
            ggDialog.upChangeGG(data.getSrc(), data.getPrice());
        }
    }

    @Override
    public void loadInfoTuanListComplete(GroupBuyingGoodsDetailsListBean data, String msg) {
        // Replaces the inline list with the groups currently forming.
        adapter.setData(data.getList(), 0);
    }

    @Override
    public void loadInfoTuanListDialogComplete(GroupBuyingGoodsDetailsListBean data, String msg) {
        // A new dialog and adapter are built for every 'more' result, so tuanDialog always points
        // to the latest one, which a group tap dismisses.
        tuanDialog = new Dialog(mContext);
        tuanDialog.setContentView(R.layout.dialog_group_buying_tuan_list);
        RecyclerView rv = tuanDialog.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ShopGroupBuyingPintuanAdapter dialogAdapter = newTuanAdapter();
        rv.setAdapter(dialogAdapter);
        dialogAdapter.setData(data.getList(), 0);
        tuanDialog.show();
    }

    @Override
    public void loadInfoTuanFaceListComplete(GroupBuyingGoodsDetailsFaceListBean data, String msg) {
        // The member panel stays hidden until a group has been tapped.
        ll_tuan.setVisibility(View.VISIBLE);
        // Cleared first so that switching groups doesn't stack avatars from earlier groups.
        ll_faces.removeAllViews();
        // 40 dp converted to pixels, e.g. 120 px at density 3.0.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (GroupBuyingGoodsDetailsFaceListBean.ListData face : data.getList()) {
            CircleImageView civ = new CircleImageView(mContext);
            civ.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Glide.with(mContext).load(face.getFace()).into(civ);
            ll_faces.addView(civ);
        }
        tv_need.setText("还差" + data.getNeed() + "人成团");
    }
}
