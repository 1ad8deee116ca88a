/*
 * Exercises the cart screen against the stub backend through Robolectric. Each test opens
 * CarListActivity as user 1 and waits for the cart to arrive. It then clicks the plus, delete,
 * check and settle controls, and asserts on the rendered rows, the toasts and the rows left in
 * server.store(). The shops are list rows, and each shop row holds its goods as children of
 * ll_goods. The goods(shop, index) helper addresses a goods row by shop row and goods position.
 */
package com.valnora.sunshine.order;

import static com.valnora.sunshine.TestBackend.layout;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.CarListActivity;
import com.valnora.sunshine.actview.GoodsNewOrderActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.utils.SharedPrefUtility;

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
public class CarListActivityTest {
    private BackendServer server;
    private CarListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own backend, then reads or edits that backend's tables through
        // server.store() to set up a case or to check a result.
        server = TestBackend.start();
        // The user id is saved before any screen is built, so the cart loads as user 1.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }


    private void open() throws Exception {
        // setup() runs the activity to resumed, so the cart request has been sent when get()
        // returns.
        activity = Robolectric.buildActivity(CarListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The adapter is filled once the cart answer arrives, so the test waits for at least one
        // item before reading rows.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView has no child views until it is laid out, and getChildAt would return null
        // without this step.
        layout(list);
    }

    /** The goods row of the shop row. */
    private View goods(int shop, int index) {
        // The list is laid out again on every lookup, because a click can change the data and
        // rebind the rows.
        layout(list);
        // getChildAt(shop) picks a visible shop row, and inside it ll_goods holds one child per
        // goods, in cart order.
        return ((ViewGroup) list.getChildAt(shop).findViewById(R.id.ll_goods)).getChildAt(index);
    }

    @Test
    public void loadShowsGoodsGroupedByShop() throws Exception {
        open();
        // The cart has two shops, and the first one holds two goods.
        assertEquals(2, list.getChildCount());
        assertEquals("阳光农场", text(list.getChildAt(0), R.id.tv_shop_name));
        assertEquals(2, ((ViewGroup) list.getChildAt(0).findViewById(R.id.ll_goods)).getChildCount());
        assertEquals("有机小米", text(goods(0, 0), R.id.tv_name));
        assertEquals("规格:1kg", text(goods(0, 0), R.id.tv_key_name));
        assertEquals("¥25.80", text(goods(0, 0), R.id.tv_price));
        // The second goods of the first shop is in the cart with number 2, which
        // settleOrdersTheChosenGoods relies on.
        assertEquals("2", text(goods(0, 1), R.id.tv_num));
        assertEquals("果园直供", text(list.getChildAt(1), R.id.tv_shop_name));
    }

    @Test
    public void plusChangesTheNumber() throws Exception {
        open();
        goods(0, 0).findViewById(R.id.tv_add).performClick();
        TestBackend.waitFor(() -> "2".equals(text(goods(0, 0), R.id.tv_num)));
        assertEquals("2", server.store().find("carts", "cart_id", "1").getString("num"));
    }

    @Test
    public void aRefusedNumberChangeShowsTheServerMessage() throws Exception {
        open();
        server.store().table("carts").remove(server.store().find("carts", "cart_id", "1"));
        goods(0, 0).findViewById(R.id.tv_add).performClick();
        TestBackend.waitFor(() -> "购物车商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteAsksThenRemoves() throws Exception {
        open();
        goods(0, 0).findViewById(R.id.tv_del).performClick();
        // Delete only asks first, and the request is sent from the dialog's yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("carts", "cart_id", "1"));
        TestBackend.waitFor(() -> "农家土鸡蛋 30枚".equals(text(goods(0, 0), R.id.tv_name)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settleOrdersTheChosenGoods() throws Exception {
        open();
        // Only the second goods is checked, so the total and the order cover only that line,
        // cart_id 2.
        goods(0, 1).findViewById(R.id.cb_check).performClick();
        assertEquals("合计：¥79.80", text(activity, R.id.tv_total));
        activity.findViewById(R.id.tv_settle).performClick();
        // Settle hands over shop_type "0" and a serializable list that holds only the chosen shop
        // and the chosen goods in it.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("0", order.getStringExtra("shop_type"));
        ArrayList<CarListBean.InfoBean> goods = (ArrayList<CarListBean.InfoBean>) order.getSerializableExtra("goods");
        assertEquals(1, goods.size());
        assertEquals(1, goods.get(0).getGoods().size());
        assertEquals("2", goods.get(0).getGoods().get(0).getCart_id());
    }

    @Test
    public void settleWithoutChoiceShowsItsMessage() throws Exception {
        open();
        // With nothing checked, settle shows a prompt and starts no screen.
        activity.findViewById(R.id.tv_settle).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
