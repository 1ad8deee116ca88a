/*
 * Robolectric tests for the plain goods detail screen (shop_type "0") against the stub backend.
 * Each test opens a seeded goods id and waits for the name to be bound. It then reads the detail
 * fields, drives the spec dialog through chooseSpec, and checks the order intent, the toast or the
 * server's carts table. chooseSpec is also used by the flash-sale and preferred detail tests,
 * whose dialogs use the same ids.
 */
package com.valnora.sunshine.goods;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.GoodsEvaluateListActivity;
import com.valnora.sunshine.actview.GoodsNewOrderActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    /**
     * Adds shop_type "0" next to the goods id. The order intent passes this value back unchanged,
     * as specChangeShowsItsPriceAndBuyCarriesIt checks.
     */
    private GoodsDetailsActivity open(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("shop_type", "0");
        final GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> text(activity, R.id.tv_goods_name).length() > 0);
        return activity;
    }

    /** Taps item i of spec group g in the spec dialog. */
    static void chooseSpec(Dialog dialog, int g, int i) {
        // Counts on ll_spec holding two children per group with the items in the second one. Group
        // 0's items are child 1 and group 1's items are child 3, so a change to that layout breaks
        // every caller.
        LinearLayout groups = dialog.findViewById(R.id.ll_spec);
        ((LinearLayout) groups.getChildAt(g * 2 + 1)).getChildAt(i).performClick();
    }

    @Test
    public void loadShowsDetails() throws Exception {
        // Goods 1 is seeded with specs and three evaluations, which gives the count shown in the
        // evaluation heading.
        GoodsDetailsActivity activity = open("1");
        assertEquals("有机小米", text(activity, R.id.tv_goods_name));
        assertEquals("¥25.80", text(activity, R.id.tv_goods_price));
        assertEquals("市场价：32.00", text(activity, R.id.tv_goods_nomal_price));
        assertEquals("赠送 10", text(activity, R.id.tv_fudou_num));
        assertEquals("销量：36", text(activity, R.id.tv_sold_num));
        assertEquals("库存：200", text(activity, R.id.tv_num));
        assertEquals("商品评价（3）", text(activity, R.id.tv_ping_num));
    }

    @Test
    public void specChangeShowsItsPriceAndBuyCarriesIt() throws Exception {
        GoodsDetailsActivity activity = open("1");
        activity.findViewById(R.id.buy_now).performClick();
        Dialog gg = ShadowDialog.getLatestDialog();
        // Item 1 of group 0 is the 2.5kg spec, key 102. Its price of ¥59.00 replaces the base
        // ¥25.80 only after the answer arrives, hence the wait.
        chooseSpec(gg, 0, 1);
        final TextView price = gg.findViewById(R.id.tv_price);
        TestBackend.waitFor(() -> "¥59.00".equals(price.getText().toString()));

        // One tap raises the count from 1 to 2, which the order line carries as its number.
        gg.findViewById(R.id.tv_num_add).performClick();
        gg.findViewById(R.id.tv_sure).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("0", order.getStringExtra("shop_type"));
        @SuppressWarnings("unchecked")
        ArrayList<CarListBean.InfoBean> goods = (ArrayList<CarListBean.InfoBean>) order.getSerializableExtra("goods");
        CarListBean.GoodsBean g = goods.get(0).getGoods().get(0);
        assertEquals("102", g.getKey());
        assertEquals("规格:2.5kg", g.getKey_name());
        assertEquals("59.00", g.getPrice());
        assertEquals("2", g.getNumber());
    }

    @Test
    public void confirmWithoutSpecAsksForOne() throws Exception {
        GoodsDetailsActivity activity = open("1");
        // The cart button opens the same spec dialog. Confirming with no spec chosen shows a toast
        // and leaves the dialog open.
        activity.findViewById(R.id.add_car).performClick();
        Dialog gg = ShadowDialog.getLatestDialog();
        gg.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(gg.isShowing());
    }

    @Test
    public void buyWithoutSpecsOpensOrder() throws Exception {
        // Goods 2 has no specs, so buy starts the order at once with the goods' own name and
        // price.
        GoodsDetailsActivity activity = open("2");
        activity.findViewById(R.id.buy_now).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsNewOrderActivity.class.getName(), order.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<CarListBean.InfoBean> goods = (ArrayList<CarListBean.InfoBean>) order.getSerializableExtra("goods");
        CarListBean.GoodsBean g = goods.get(0).getGoods().get(0);
        assertEquals("2", g.getGoods_id());
        assertEquals("农家土鸡蛋 30枚", g.getName());
        assertEquals("39.90", g.getPrice());
    }

    @Test
    public void addToCartShowsServerMessage() throws Exception {
        GoodsDetailsActivity activity = open("1");
        activity.findViewById(R.id.add_car).performClick();
        Dialog gg = ShadowDialog.getLatestDialog();
        // Item 0 of group 0 is key 101. The check reads the server's carts table, not the screen,
        // to prove that the request stored user 1, goods 1 and that key.
        chooseSpec(gg, 0, 0);
        gg.findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().table("carts").stream().anyMatch(r ->
                "1".equals(r.getString("user_id")) && "1".equals(r.getString("goods_id"))
                        && "101".equals(r.getString("key"))));
    }

    @Test
    public void evaluationsLinkOpensList() throws Exception {
        GoodsDetailsActivity activity = open("1");
        activity.findViewById(R.id.ll_evaluate_body).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsEvaluateListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("goods_id"));
    }

    @Test
    public void finishBroadcastClosesScreen() throws Exception {
        GoodsDetailsActivity activity = open("2");
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.finish.goods_details");
        TestBackend.waitFor(activity::isFinishing);
    }

    @Test
    public void unknownGoodsShowsServerError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("goods_id", "999");
        intent.putExtra("shop_type", "0");
        Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup();
        TestBackend.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
