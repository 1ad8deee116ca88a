/*
 * Drives the order confirmation screen, GoodsNewOrderActivity, against the stub backend as user 1.
 * Each test builds the intent a goods details screen or the cart would send. It opens the screen
 * and waits until both the pay ways and the expected total are shown. It then picks an address,
 * coupon or pay way and submits. Results are checked on screen and in the server's orders,
 * coupons, balances and carts tables. The first pay way is WeChat, and it always ends unpaid here,
 * so placeOrder treats that answer as the end of a submit.
 */
package com.valnora.sunshine.order;

import static com.valnora.sunshine.TestBackend.layout;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.AddrsListActivity;
import com.valnora.sunshine.actview.CarListActivity;
import com.valnora.sunshine.actview.GoodsNewOrderActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsNewOrderActivityTest {
    /**
     * Broadcast action the screen sends after a balance payment succeeds.
     * submitWithBalancePaysTheOrder registers a receiver for it.
     */
    private static final String FINISH_GOODS_DETAILS = "com.valnora.laifucun.finish.goods_details";
    private BackendServer server;
    private GoodsNewOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    /** The intent a goods details screen puts: one shop with one goods. */
    private static Intent detailsIntent(String shopType, String goodsId, String key, String number) {
        // Only the id, key and number are set. The screen fetches the names, prices and freight
        // itself, as the load test shows.
        CarListBean.GoodsBean gg = new CarListBean.GoodsBean();
        gg.setGoods_id(goodsId);
        gg.setKey(key);
        gg.setNumber(number);
        ArrayList<CarListBean.GoodsBean> goods = new ArrayList<>();
        goods.add(gg);
        CarListBean.InfoBean dd = new CarListBean.InfoBean();
        dd.setGoods(goods);
        ArrayList<CarListBean.InfoBean> list = new ArrayList<>();
        list.add(dd);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsNewOrderActivity.class);
        intent.putExtra("shop_type", shopType);
        // shop_type selects the price rule. "4" makes flashSaleUsesTheRushPrice use the rush
        // price, and "3" is stored on the order as it is.
        intent.putExtra("goods", list);
        return intent;
    }

    /** Opens the screen and waits for the goods, the pay ways and (when an address is known) the freight. */
    private void open(Intent intent, final String total) throws Exception {
        activity = Robolectric.buildActivity(GoodsNewOrderActivity.class, intent).setup().get();
        final RadioGroup ways = activity.findViewById(R.id.rg_pay_way);
        // The total is part of the wait because freight arrives after the address. The caller
        // passes the final total it expects, so a half-loaded screen never satisfies the wait.
        TestBackend.waitFor(() -> ways.getChildCount() > 0 && total.equals(text(activity, R.id.tv_total)));
    }

    private View goodsRow(int index) {
        return ((ViewGroup) activity.findViewById(R.id.ll_goods)).getChildAt(index);
    }

    /**
     * Pay way 0 is WeChat and is checked by default. Pay way 1 draws on the balance, as the
     * balance tests show.
     */
    private void payWay(int index) {
        ((RadioGroup) activity.findViewById(R.id.rg_pay_way)).getChildAt(index).performClick();
    }

    /** Submits, then waits for the order and for the answer of its payment (WeChat, the first way). */
    private void placeOrder() throws Exception {
        activity.findViewById(R.id.tv_submit).performClick();
        // showedToast matches any toast shown so far, not just the latest one. The wait also
        // requires exactly one order row, so the order exists before its payment answer is
        // checked.
        TestBackend.waitFor(() -> server.store().table("orders").size() == 1
                && ShadowToast.showedToast("微信支付未完成，订单未支付"));
    }

    private JSONObject onlyOrder() {
        // Fails unless the store holds exactly one order. The tests use this to prove that paying
        // again does not create a second order.
        List<JSONObject> orders = server.store().table("orders");
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void loadShowsGoodsCouponsAndBalance() throws Exception {
        // Goods 1 with key 102 costs 59.00. Two of them give 118.00, and the total of 124.00
        // leaves 6.00 for freight.
        open(detailsIntent("0", "1", "102", "2"), "合计：¥124.00");
        assertEquals("有机小米", text(goodsRow(0), R.id.tv_name));
        assertEquals("规格:2.5kg", text(goodsRow(0), R.id.tv_key_name));
        assertEquals("¥59.00 x 2", text(goodsRow(0), R.id.tv_price));
        assertEquals("余额：¥200.00", text(activity, R.id.tv_balance));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView_coupon)).getAdapter().getItemCount());
    }

    @Test
    public void flashSaleUsesTheRushPrice() throws Exception {
        // Flash-sale goods 4 shows the rush price of 28.00, not its normal price, and the total
        // includes that price.
        open(detailsIntent("4", "4", null, "1"), "合计：¥36.00");
        assertEquals("¥28.00 x 1", text(goodsRow(0), R.id.tv_price));
    }

    @Test
    public void defaultAddressAndFreightAreShown() throws Exception {
        // Goods 2 costs 39.90, and the default address adds 6.00 freight, giving 45.90. With no
        // address the total is 39.90, as submitWithoutAddressShowsItsMessage shows.
        open(detailsIntent("0", "2", null, "1"), "合计：¥45.90");
        assertEquals("张大山 13800000001\n浙江省杭州市桐庐县 桃源村1号", text(activity, R.id.tv_address));
        assertEquals("运费：¥6.00", text(goodsRow(0), R.id.tv_yunfei));
    }

    @Test
    public void pickingAnotherAddressUsesIt() throws Exception {
        open(detailsIntent("0", "2", null, "1"), "合计：¥45.90");
        activity.findViewById(R.id.ll_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddrsListActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The address list is built by hand from the captured intent. Its calling activity is set
        // before setup so that it returns a result rather than acting as a plain list.
        ActivityController<AddrsListActivity> controller = Robolectric.buildActivity(AddrsListActivity.class, pick.intent);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(activity, GoodsNewOrderActivity.class));
        final AddrsListActivity addrs = controller.setup().get();
        final RecyclerView list = addrs.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The second address row is address id 2. Robolectric does not pass the result back by
        // itself, so receiveResult hands it to the order screen.
        list.getChildAt(1).findViewById(R.id.item_body).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(addrs).getResultCode(), shadowOf(addrs).getResultIntent());

        assertTrue(text(activity, R.id.tv_address).startsWith("李小梅"));
        placeOrder();
        assertEquals("2", onlyOrder().getString("address_id"));
    }

    @Test
    public void choosingACouponLowersTheTotal() throws Exception {
        // Two of goods 2 cost 2 × 39.90 = 79.80, and 6.00 freight makes 85.80. The 50-minus-5
        // coupon takes 5.00 off, leaving 80.80, which is also the money stored on the order.
        open(detailsIntent("0", "2", null, "2"), "合计：¥85.80");
        // Tapping the coupon field shows the coupon list, which is laid out so that its rows
        // exist.
        activity.findViewById(R.id.tv_coupon).performClick();
        RecyclerView coupons = activity.findViewById(R.id.recyclerView_coupon);
        layout(coupons);
        assertEquals("满50减5", text(coupons.getChildAt(0), R.id.tv_title));
        coupons.getChildAt(0).findViewById(R.id.item_body).performClick();
        assertEquals("-¥5.00", text(activity, R.id.tv_coupon));
        assertEquals("合计：¥80.80", text(activity, R.id.tv_total));
        placeOrder();
        assertEquals("80.80", onlyOrder().getString("money"));
        // Placing the order marks the used coupon with status 1 in the server's user_coupons
        // table.
        assertEquals("1", server.store().find("user_coupons", "coupon_id", "1").getString("status"));
    }

    @Test
    public void payWaysAreListedFirstChosen() throws Exception {
        open(detailsIntent("0", "2", null, "1"), "合计：¥45.90");
        RadioGroup ways = activity.findViewById(R.id.rg_pay_way);
        assertEquals(2, ways.getChildCount());
        assertEquals("微信支付", ((RadioButton) ways.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) ways.getChildAt(0)).isChecked());
        payWay(1);
        assertTrue(((RadioButton) ways.getChildAt(1)).isChecked());
    }

    @Test
    public void submitWithBalancePaysTheOrder() throws Exception {
        // The flag is a one-element array so that the anonymous receiver can set it.
        final boolean[] finished = {false};
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction(FINISH_GOODS_DETAILS, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished[0] = true;
            }
        });
        open(detailsIntent("3", "2", null, "1"), "合计：¥45.90");
        // Balance payment is chosen, and shop_type "3" must come through onto the stored order.
        payWay(1);
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "已支付".equals(text(activity, R.id.tv_pay_status)));
        // The receiver is removed before the asserts, so it does not outlive this test.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy(FINISH_GOODS_DETAILS);
        assertTrue(finished[0]);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The balance starts at 200.00. Paying 45.90 leaves 154.10, both on screen and in the
        // balances table.
        assertEquals("余额：¥154.10", text(activity, R.id.tv_balance));
        JSONObject order = onlyOrder();
        assertEquals("1", order.getString("status"));
        assertEquals("3", order.getString("shop_type"));
        assertEquals("45.90", order.getString("money"));
        assertEquals("154.10", server.store().find("balances", "user_id", "1").getString("money"));
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        open(detailsIntent("0", "2", null, "1"), "合计：¥45.90");
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "微信支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", text(activity, R.id.tv_pay_status));
        assertEquals("立即支付", text(activity, R.id.tv_submit));
        assertEquals("0", onlyOrder().getString("status"));
    }

    @Test
    public void lowBalanceIsRefusedAndPayingAgainUsesTheSameOrder() throws Exception {
        // The balance is lowered before the screen opens, so the 45.90 payment is refused.
        server.store().find("balances", "user_id", "1").put("money", "10.00");
        open(detailsIntent("0", "2", null, "1"), "合计：¥45.90");
        payWay(1);
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", text(activity, R.id.tv_pay_status));
        // A balance of 50.00 covers 45.90. The second submit pays the order made by the first, and
        // onlyOrder checks that there is still just one order.
        server.store().find("balances", "user_id", "1").put("money", "50.00");
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "已支付".equals(text(activity, R.id.tv_pay_status)));
        assertEquals("1", onlyOrder().getString("status"));
    }

    @Test
    public void submitWithoutAddressShowsItsMessage() throws Exception {
        // With no address there is no freight, so the total is the bare 39.90. Submit stops at a
        // prompt, and no order is created.
        server.store().table("addresses").clear();
        open(detailsIntent("0", "2", null, "1"), "合计：¥39.90");
        assertEquals("请选择收货地址", text(activity, R.id.tv_address));
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().table("orders").isEmpty());
    }

    @Test
    public void orderFromTheCartTakesItsLinesOut() throws Exception {
        CarListActivity cart = Robolectric.buildActivity(CarListActivity.class).setup().get();
        final RecyclerView list = cart.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        ViewGroup shop = list.getChildAt(0).findViewById(R.id.ll_goods);
        // Both goods of the first shop are checked in a real cart screen, and the settle intent it
        // starts is reused as this screen's intent.
        shop.getChildAt(0).findViewById(R.id.cb_check).performClick();
        shop.getChildAt(1).findViewById(R.id.cb_check).performClick();
        cart.findViewById(R.id.tv_settle).performClick();

        open(shadowOf(cart).getNextStartedActivity(), "合计：¥117.60");
        placeOrder();
        // Ordering from the cart removes both cart lines, ids 1 and 2, from the server.
        assertNull(server.store().find("carts", "cart_id", "1"));
        assertNull(server.store().find("carts", "cart_id", "2"));
    }
}
