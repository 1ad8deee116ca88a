/*
 * Shows one group-buy order, read from the order_id extra, with its group's member avatars and, on
 * request, its shipping info. onCreate fetches the order. loadInfoData fills the fields and then
 * chains a second request for the avatars using the order's tuan_id, so the avatars load only
 * after the order data. Tapping tv_wuliu fetches the logistics text, which loadInfoWuliuData shows
 * as received.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.view.IGroupBuyingOrderDetailsView;
import com.valnora.sunshine.viewmodel.GroupBuyingOrderDetailsVM;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 拼团订单详情：extra order_id。订单、团员头像，点物流查看物流信息
 */
public class GroupBuyingOrderDetailsActivity extends BaseActivity implements IGroupBuyingOrderDetailsView {
    TextView tv_status, tv_address, tv_goods_name, tv_key_name, tv_price, tv_money, tv_order_id, tv_time, tv_need, tv_wuliu, tv_wuliu_info;
    ImageView iv_goods;
    LinearLayout ll_faces;
    GroupBuyingOrderDetailsVM mVm;
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupbuying_order_details);
        setTitle("订单详情");
        try {
            // order_id comes from initData and must be set before this request.
            mVm.getInfoData(user_id, order_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_status = findViewById(R.id.tv_status);
        tv_address = findViewById(R.id.tv_address);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_key_name = findViewById(R.id.tv_key_name);
        tv_price = findViewById(R.id.tv_price);
        tv_money = findViewById(R.id.tv_money);
        tv_order_id = findViewById(R.id.tv_order_id);
        tv_time = findViewById(R.id.tv_time);
        tv_need = findViewById(R.id.tv_need);
        tv_wuliu = findViewById(R.id.tv_wuliu);
        tv_wuliu_info = findViewById(R.id.tv_wuliu_info);
        iv_goods = findViewById(R.id.iv_goods);
        ll_faces = findViewById(R.id.ll_faces);
        tv_wuliu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        order_id = getIntent().getStringExtra("order_id");
        mVm = new GroupBuyingOrderDetailsVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wuliu) {
            try {
                // Can be tapped any number of times; each result overwrites tv_wuliu_info.
                mVm.getInfoWuliuData(user_id, order_id);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadInfoData(GroupBuyingOrderDetailsBean data, String msg) {
        tv_status.setText(data.getStatus_name());
        // Recipient name and phone go on the first line, the address on the second.
        tv_address.setText(data.getName() + " " + data.getMobile() + "\n" + data.getAddress());
        tv_goods_name.setText(data.getGoods_name());
        tv_key_name.setText(data.getKey_name());
        // Unit price followed by quantity, e.g. price 9.90 and num 2 read "9.90 x 2" after the
        // currency string.
        tv_price.setText(getString(R.string.money) + data.getPrice() + " x " + data.getNum());
        tv_money.setText("实付：" + getString(R.string.money) + data.getGood_money() + "（运费 " + data.getFreight() + "）");
        tv_order_id.setText("订单ID：" + data.getOrder_id());
        tv_time.setText("下单时间：" + data.getCreate_time());
        Glide.with(mContext).load(data.getPhoto()).into(iv_goods);
        try {
            // The avatar request needs this order's tuan_id, so it cannot start before this
            // callback.
            mVm.getTuanFaceListData(user_id, data.getTuan_id());
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadInfoWuliuData(String data, String msg) {
        tv_wuliu_info.setText(data);
    }

    @Override
    public void loadTuanFaceData(GroupBuyingGoodsDetailsFaceListBean data, String msg) {
        // Cleared first so that a repeated load doesn't duplicate the avatars.
        ll_faces.removeAllViews();
        // 40 dp in pixels, e.g. 80 px at density 2.0.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (GroupBuyingGoodsDetailsFaceListBean.ListData face : data.getList()) {
            CircleImageView civ = new CircleImageView(mContext);
            civ.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Glide.with(mContext).load(face.getFace()).into(civ);
            ll_faces.addView(civ);
        }
        // Only the exact string "0" counts as complete; a need of "2" shows how many members are
        // still missing.
        tv_need.setText("0".equals(data.getNeed()) ? "拼团成功" : "还差" + data.getNeed() + "人成团");
    }
}
