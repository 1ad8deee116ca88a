/*
 * Tests the group-buying order list and order details against a stub backend: loading, status
 * tabs, confirming receipt, logistics and the freight label. open() builds the list and waits both
 * for the first data and for loading to finish, so later taps do not run into a pending load. The
 * seeded store holds two orders for user "1", listed as 102 then 101, and the tests act on the
 * second row, order 101. Some tests change order statuses in the store after loading, to check how
 * the server or a reload reacts.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.GroupBuyingOrderDetailsActivity;
import com.valnora.sunshine.actview.GroupBuyingOrderListActivity;
import com.valnora.sunshine.adapter.GroupBuyingOrderListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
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

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingOrderListActivityTest {
    private BackendServer server;
    private GroupBuyingOrderListActivity activity;
    private RecyclerView list;
    /**
     * The fields are set by open(), which every test calls first.
     */
    private GroupBuyingOrderListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(GroupBuyingOrderListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        adapter = (GroupBuyingOrderListAdapter) list.getAdapter();
        // The first wait only shows that some data arrived; the load-end wait keeps a pending load
        // from replacing the data while a test runs.
        TestBackend.waitFor(() -> adapter.getData().size() > 0);
        TestBackend.waitForLoadEnd(list);
    }

    @Test
    public void loadShowsAllOrdersAndATabFilters() throws Exception {
        open();
        // Two orders load, and order 102 comes first.
        assertEquals(2, adapter.getData().size());
        assertEquals("102", adapter.getData().get(0).getId());
        // This tab narrows the list to order 101 alone.
        activity.findViewById(R.id.ll_4).performClick();
        TestBackend.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("101", adapter.getData().get(0).getId());
        // No order matches this tab, so the empty-data view becomes visible.
        activity.findViewById(R.id.ll_6).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void confirmingReceiptStoresItAndReloads() throws Exception {
        open();
        TestBackend.layout(list);
        // Row 1 is order 101; its second button asks for confirmation of receipt in a dialog, and
        // the yes button confirms it.
        list.getChildAt(1).findViewById(R.id.tv_btn_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The reloaded row and the stored order both end up with status "7".
        TestBackend.waitFor(() -> "7".equals(adapter.getData().get(1).getStatus()));
        assertEquals("7", Store.str(server.store().find("orders", "order_id", "101"), "status"));
    }

    @Test
    public void confirmingAnOrderNotShippedIsRefused() throws Exception {
        open();
        TestBackend.layout(list);
        // The status is changed only after the list has loaded, so the row still offers the button
        // and the refusal must come from the backend.
        server.store().find("orders", "order_id", "101").put("status", "8");
        list.getChildAt(1).findViewById(R.id.tv_btn_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        TestBackend.waitFor(() -> "该订单不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tappingAnOrderShowsItsDetailsFacesAndLogistics() throws Exception {
        open();
        TestBackend.layout(list);
        // Tapping the row body opens the details screen with the order id in the intent, and the
        // test then builds that screen from the same intent.
        list.getChildAt(1).findViewById(R.id.item_body).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupBuyingOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("order_id"));
        GroupBuyingOrderDetailsActivity details = Robolectric.buildActivity(GroupBuyingOrderDetailsActivity.class, intent).setup().get();
        // Two avatars in the faces row match the two members of the order's group.
        TestBackend.waitFor(() -> ((android.widget.LinearLayout) details.findViewById(R.id.ll_faces)).getChildCount() == 2);
        assertEquals("待收货", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("农家百花蜂蜜", ((TextView) details.findViewById(R.id.tv_goods_name)).getText().toString());
        details.findViewById(R.id.tv_wuliu).performClick();
        // The logistics tap fills the info text, which must include the order's tracking number.
        TestBackend.waitFor(() -> ((TextView) details.findViewById(R.id.tv_wuliu_info)).getText().toString().contains("SF1000000101"));
    }

    @Test
    public void anUnpaidOrderShowsNoFreight() throws Exception {
        open();
        TestBackend.layout(list);
        // Row 1 first shows the free-shipping label, with the orders at their seeded status.
        assertEquals("包邮", TestBackend.text(list.getChildAt(1), R.id.tv_yunfei));
        server.store().find("orders", "order_id", "101").put("status", "0");
        server.store().find("orders", "order_id", "102").put("status", "0");
        // Both orders are set to unpaid, then this tab is tapped to reload the list; the wait
        // below confirms the new status has arrived.
        activity.findViewById(R.id.ll_1).performClick();
        TestBackend.waitFor(() -> "0".equals(adapter.getData().get(1).getStatus()));
        TestBackend.layout(list);
        // Unpaid rows show an empty freight label.
        assertEquals("", TestBackend.text(list.getChildAt(1), R.id.tv_yunfei));
        assertEquals("", TestBackend.text(list.getChildAt(0), R.id.tv_yunfei));
    }
}
