/*
 * Shows the cart grouped by shop, totals the chosen goods and sends them to order creation. The
 * adapter holds the shop groups and the set of chosen cart ids, and its button callbacks drive the
 * rest. A checkbox change recomputes the total; a quantity change or a confirmed delete calls the
 * server and then reloads the whole cart. Each reload replaces the adapter data and recomputes the
 * total. Settling builds a trimmed copy of the chosen goods per shop and passes it on with
 * shop_type "0".
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.CarListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.ICarListView;
import com.valnora.sunshine.viewmodel.CarListVM;
import com.valnora.sunshine.widget.MyDialogTwo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 购物车：按店铺分组，改数量、删除，选中商品去结算
 */
public class CarListActivity extends BaseActivity implements ICarListView {
    RecyclerView recyclerView;
    TextView tv_nodata, tv_total, tv_settle;
    CarListVM mVm;
    CarListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        setTitle("购物车");
        // getList uses mVm, which only initData assigns, so initData must have run before this
        // call.
        getList();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        tv_nodata = findViewById(R.id.tv_nodata);
        tv_total = findViewById(R.id.tv_total);
        tv_settle = findViewById(R.id.tv_settle);
        tv_settle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new CarListVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CarListAdapter(R.layout.item_car_list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new CarListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickCheck(CarListBean.GoodsBean data, boolean isChecked) {
                // A check toggle only changes the total; no server call is made.
                upTotal();
            }

            @Override
            public void onButtonClickNum(CarListBean.GoodsBean data, String num) {
                try {
                    // The new quantity is sent to the server and the cart is reloaded in
                    // loadAddNumData, so the shown count and total come from the server's data.
                    mVm.getAddNumData(user_id, data.getCart_id(), num);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonClickDel(final CarListBean.GoodsBean data) {
                // Deletion waits for confirmation; choosing cancel only closes the dialog.
                final MyDialogTwo myDialog = new MyDialogTwo(mContext, "提示", "确定要删除该商品吗？");
                myDialog.show();
                myDialog.setBtnText("取消", "确定");
                myDialog.setOnClickInterface(new MyDialogTwo.onClickInterface() {
                    @Override
                    public void clickNo() {
                        myDialog.dismiss();
                    }

                    @Override
                    public void clickYes() {
                        myDialog.dismiss();
                        try {
                            mVm.getDelData(user_id, data.getCart_id());
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void getList() {
        try {
            mVm.getList(user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen goods still in the list, each shop keeping only its chosen goods.
     */
    private ArrayList<CarListBean.InfoBean> getChosenList() {
        // Shops are walked in adapter order, and fresh InfoBean copies are built, so the adapter's
        // own groups are not changed. Chosen ids that match no listed good are ignored, and a shop
        // with no chosen goods is left out.
        ArrayList<CarListBean.InfoBean> list = new ArrayList<>();
        for (CarListBean.InfoBean shop : adapter.getData()) {
            ArrayList<CarListBean.GoodsBean> goods = new ArrayList<>();
            for (CarListBean.GoodsBean gg : shop.getGoods()) {
                if (adapter.getChosen().contains(gg.getCart_id())) {
                    goods.add(gg);
                }
            }
            if (!goods.isEmpty()) {
                CarListBean.InfoBean dd = new CarListBean.InfoBean();
                dd.setShop_id(shop.getShop_id());
                dd.setShop_name(shop.getShop_name());
                dd.setGoods(goods);
                list.add(dd);
            }
        }
        return list;
    }

    private void upTotal() {
        // Sums price × number over the chosen goods in BigDecimal, then rounds half up to two
        // places. For example, 12.50 × 3 plus 0.99 × 2 gives 37.50 + 1.98 = 39.48, and a raw 0.125
        // would show as 0.13.
        BigDecimal total = BigDecimal.ZERO;
        for (CarListBean.InfoBean shop : getChosenList()) {
            for (CarListBean.GoodsBean gg : shop.getGoods()) {
                total = total.add(new BigDecimal(gg.getPrice()).multiply(new BigDecimal(gg.getNumber())));
            }
        }
        tv_total.setText("合计：" + getString(R.string.money) + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_settle:
                ArrayList<CarListBean.InfoBean> list = getChosenList();
                // Settling with nothing chosen shows a prompt and opens nothing.
                if (list.isEmpty()) {
                    ToastUtils.show(mContext, "请选择商品");
                    return;
                }
                Intent intent = new Intent(mContext, GoodsNewOrderActivity.class);
                intent.putExtra("shop_type", "0");
                // The trimmed per-shop list goes as the goods extra, so the order screen receives
                // only the chosen goods.
                intent.putExtra("goods", list);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadListData(CarListBean data, String msg) {
        adapter.setNewData(data.getList());
        tv_nodata.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // The total is recomputed after each reload, so a deleted or changed good is reflected
        // once the new data arrives.
        upTotal();
    }

    @Override
    public void loadAddNumData(String msg) {
        // Quantity changes show no message; the reload alone updates the screen.
        getList();
    }

    @Override
    public void loadDelData(String msg) {
        ToastUtils.show(mContext, msg);
        getList();
    }
}
