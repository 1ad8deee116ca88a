/*
 * Runs the preferred-store screens against a per-test stub backend as user "1", and checks list
 * sizes, labels and started screens as the store's tables change. open() builds an activity and
 * blocks until a chosen list holds an exact count, and row() lays out a list so its child rows can
 * be clicked. Several tests change a table, trigger a reload by a pull or a broadcast, and then
 * wait for the new count. tearDown closes the shared dialog and removes any receivers on the
 * application-update action, so registrations made by screens do not leak between tests.
 */
package com.valnora.sunshine.shop;

import static com.valnora.sunshine.shop.Screens.started;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ApplicantEntityDcsApplyActivity;
import com.valnora.sunshine.actview.PreferredGoodsDetailsActivity;
import com.valnora.sunshine.actview.PreferredStoreActivity;
import com.valnora.sunshine.actview.PreferredStoreCloudActivity;
import com.valnora.sunshine.actview.PreferredStoreMyHelpActivity;
import com.valnora.sunshine.actview.PreferredStoreMyShopActivity;
import com.valnora.sunshine.actview.PreferredStoreOrderListActivity;
import com.valnora.sunshine.actview.PreferredStoreProfitDetialsActivity;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PreferredStoreTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy("com.valnora.laifucun.updata.applicantentity_dcs");
    }

    static BaseQuickAdapter<?, ?> adapter(Activity activity, int id) {
        // The cast assumes the RecyclerView's adapter is a BaseQuickAdapter; any other adapter
        // throws ClassCastException.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    static <T extends Activity> T open(Class<T> type, final int listId, final int size) throws Exception {
        final T activity = Robolectric.buildActivity(type).setup().get();
        // Waits for an exact size, not a minimum, so a page that loads too many or too few rows
        // keeps the wait from passing.
        TestBackend.waitFor(() -> adapter(activity, listId).getData().size() == size);
        return activity;
    }

    static View row(Activity activity, int listId, int index) {
        RecyclerView list = activity.findViewById(listId);
        // Children exist only after layout; getChildAt returns null when the index lies past the
        // laid-out rows.
        TestBackend.layout(list);
        return list.getChildAt(index);
    }

    @Test
    public void storeShowsEarningsGoodsAndSwitchesToApplications() throws Exception {
        PreferredStoreActivity activity = open(PreferredStoreActivity.class, R.id.recyclerView, 2);
        // The second list loads on its own request, so it is awaited separately: 2 goods first,
        // then 3 applications.
        TestBackend.waitFor(() -> adapter(activity, R.id.recyclerView3).getData().size() == 3);
        assertEquals("6.50", text(activity, R.id.tv_money));
        activity.findViewById(R.id.ll_body_3).performClick();
        assertEquals("助残云店", text(activity, R.id.text_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipeRefreshLayout3).getVisibility());
        activity.findViewById(R.id.text_right).performClick();
        assertEquals(ApplicantEntityDcsApplyActivity.class.getName(), started(activity));
        activity.findViewById(R.id.ll_body_1).performClick();
        assertEquals("悦掌柜", text(activity, R.id.text_title));
        // Switching back to the first tab hides the right-hand action that the applications tab
        // shows.
        assertEquals(View.GONE, activity.findViewById(R.id.text_right).getVisibility());
        activity.findViewById(R.id.ll_2).performClick();
        assertEquals(PreferredStoreProfitDetialsActivity.class.getName(), started(activity));
        // Lets any pending page load finish first, so the count awaited below comes from the
        // reload that the broadcast triggers.
        TestBackend.waitForLoadEnd(activity.findViewById(R.id.recyclerView3));
        server.store().table("dcs_applies").remove(0);
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.updata.applicantentity_dcs");
        // The broadcast reloads the applications: 3 stored rows minus the one removed gives 2.
        TestBackend.waitFor(() -> adapter(activity, R.id.recyclerView3).getData().size() == 2);
    }

    @Test
    public void pullsReloadTheShownList() throws Exception {
        PreferredStoreActivity store = open(PreferredStoreActivity.class, R.id.recyclerView, 2);
        TestBackend.waitForLoadEnd(store.findViewById(R.id.recyclerView));
        server.store().table("small_shop_goods").remove(0);
        // A pull runs the layout's refresh listener, which reloads from the server: 2 goods minus
        // 1 gives 1.
        Screens.pull(store.findViewById(R.id.swipeRefreshLayout));
        TestBackend.waitFor(() -> adapter(store, R.id.recyclerView).getData().size() == 1);
        PreferredStoreMyHelpActivity help = open(PreferredStoreMyHelpActivity.class, R.id.recyclerView3, 3);
        TestBackend.waitForLoadEnd(help.findViewById(R.id.recyclerView3));
        server.store().table("dcs_applies").remove(0);
        Screens.pull(help.findViewById(R.id.swipeRefreshLayout3));
        TestBackend.waitFor(() -> adapter(help, R.id.recyclerView3).getData().size() == 2);
    }

    @Test
    public void cloudWarehousePagesAndOpensGoods() throws Exception {
        // Adds six copies of goods 1 with ids 7 to 12; together with the six rows already there
        // that makes 12 goods.
        for (int i = 7; i <= 12; i++) {
            JSONObject g = (JSONObject) server.store().find("goods", "goods_id", "1").clone();
            g.put("goods_id", String.valueOf(i));
            server.store().table("goods").add(g);
        }
        // The first page holds 10 of the 12 goods.
        PreferredStoreCloudActivity activity = open(PreferredStoreCloudActivity.class, R.id.recyclerView, 10);
        // Laying out the list binds its rows, which lets the adapter's load-more fetch the
        // remaining 2.
        TestBackend.layout(activity.findViewById(R.id.recyclerView));
        TestBackend.waitFor(() -> adapter(activity, R.id.recyclerView).getData().size() == 12);
        row(activity, R.id.recyclerView, 0).performClick();
        assertEquals(PreferredGoodsDetailsActivity.class.getName(), started(activity));
    }

    @Test
    public void helpStoreListsApplicationsAndOpensTheForm() throws Exception {
        PreferredStoreMyHelpActivity activity = open(PreferredStoreMyHelpActivity.class, R.id.recyclerView3, 3);
        assertEquals("助残云店", text(activity, R.id.text_title));
        assertEquals("分享", text(activity, R.id.text_right));
        activity.findViewById(R.id.tv_add).performClick();
        assertEquals(ApplicantEntityDcsApplyActivity.class.getName(), started(activity));
        activity.findViewById(R.id.ll_1).performClick();
        assertEquals(PreferredStoreMyShopActivity.class.getName(), started(activity));
    }

    @Test
    public void myShopDeletesGoods() throws Exception {
        PreferredStoreMyShopActivity activity = open(PreferredStoreMyShopActivity.class, R.id.recyclerView, 2);
        TestBackend.waitForLoadEnd(activity.findViewById(R.id.recyclerView));
        // Deletes the first of this user's two goods through the row's own button; both the list
        // and the store must then hold 1.
        row(activity, R.id.recyclerView, 0).findViewById(R.id.tv_del).performClick();
        TestBackend.waitFor(() -> adapter(activity, R.id.recyclerView).getData().size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().filter("small_shop_goods", "user_id", "1").size());
    }

    @Test
    public void ordersFilterByType() throws Exception {
        PreferredStoreOrderListActivity activity = open(PreferredStoreOrderListActivity.class, R.id.recyclerView, 3);
        // The first row's label shows the row's amount with refund wording.
        assertEquals("退单1.20元", text(row(activity, R.id.recyclerView, 0), R.id.tv_get_money));
        TestBackend.waitForLoadEnd(activity.findViewById(R.id.recyclerView));
        // Filtering by type 1 reloads the list with the 2 of the 3 orders that have that type, so
        // the first row's type is "1".
        activity.findViewById(R.id.tv_type_1).performClick();
        TestBackend.waitFor(() -> adapter(activity, R.id.recyclerView).getData().size() == 2);
        assertEquals("1", ((PreferredStoreOrderListBean.ListData) adapter(activity, R.id.recyclerView).getData().get(0)).getType());
    }

    @Test
    public void profitDetailsShowPeriods() throws Exception {
        // Adds an unsettled 2.00 order dated now, so it falls in the current period and in the
        // cumulative total.
        JSONObject today = new JSONObject();
        today.put("order_id", "SO2001");
        today.put("shop_user_id", "1");
        today.put("type", "1");
        today.put("money", "2.00");
        today.put("settled", "0");
        // Formats with the default time zone and locale, which the stub and the screen are taken
        // to share when they decide what is "today".
        today.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        server.store().table("shop_orders").add(today);
        final PreferredStoreProfitDetialsActivity activity = Robolectric.buildActivity(PreferredStoreProfitDetialsActivity.class).setup().get();
        // The label stays empty until the reply arrives, so a non-empty label means the figures
        // are filled in.
        TestBackend.waitFor(() -> text(activity, R.id.tv_lj_price).length() > 0);
        // 8.50 is the 6.50 shown in the store's earnings before this order plus the 2.00 added
        // here; the order is unsettled, so the settled figure stays 0.00.
        assertEquals("8.50", text(activity, R.id.tv_lj_price));
        assertEquals("1", text(activity, R.id.tv_order_jin));
        assertEquals("2.00", text(activity, R.id.tv_yg_jin));
        assertEquals("0.00", text(activity, R.id.tv_js_jin));
    }
}
