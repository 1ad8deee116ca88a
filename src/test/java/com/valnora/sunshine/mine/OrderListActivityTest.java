/*
 * Robolectric tests of the order list for each "state" extra against the stub backend, logged in
 * as user 1. open() starts OrderListActivity with the state, waits for at least a given number of
 * rows and then for paging to finish. Row actions are confirmed through Screens.yes(). Each test
 * then checks the row text, the toast and the order's status in the store. row() lays the
 * RecyclerView out before every lookup, so the children reflect the adapter's current data.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.TestBackend.layout;
import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.mine.Screens.yes;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.OrderListActivity;
import com.valnora.sunshine.adapter.OrderListAdapter;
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
public class OrderListActivityTest {
    private BackendServer server;
    private OrderListActivity activity;
    private RecyclerView list;
    private OrderListAdapter adapter;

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
     * rows is a lower bound; waitForLoadEnd then lets any later page finish, so the final size can
     * exceed it.
     */
    private void open(String state, int rows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("state", state);
        activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        adapter = (OrderListAdapter) list.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() >= rows);
        TestBackend.waitForLoadEnd(list);
    }

    /**
     * Reads the status in the stub store, which is what a confirmed action is expected to change.
     */
    private String status(String orderId) {
        return server.store().find("order_history", "order_id", orderId).getString("status");
    }

    /**
     * Children exist only after layout, and index counts laid-out child views, not adapter
     * positions.
     */
    private View row(int index) {
        layout(list);
        return list.getChildAt(index);
    }

    @Test
    public void allOrdersLoadAndPagePastTheFirstPage() throws Exception {
        open("0", 10);
        // The wait covered only 10 rows; after load end there are 12, so a second page added two
        // more.
        assertEquals(12, adapter.getData().size());
        assertEquals("订单号：1001", text(row(0), R.id.tv_order_id));
        assertEquals("待付款", text(row(0), R.id.tv_status));
        assertEquals("有机小米", text(row(0), R.id.tv_title));
        assertEquals("共1件商品", text(row(0), R.id.tv_num));
        assertEquals("实付：¥25.80", text(row(0), R.id.tv_money));
        assertEquals("1012", adapter.getData().get(11).getOrder_id());
    }

    @Test
    public void aStateListsOnlyItsOrders() throws Exception {
        open("2", 2);
        assertEquals("待收货", text(row(1), R.id.tv_status));
        // In the state "2" list the confirm button shows and the cancel button is hidden.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_sure).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        open("0", 10);
        row(0).findViewById(R.id.tv_cancel).performClick();
        yes();
        // In the all-orders list a cancelled order stays and its status text changes in place,
        // while the store changes it to "4".
        TestBackend.waitFor(() -> "已取消".equals(text(row(0), R.id.tv_status)));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("4", status("1001"));
    }

    @Test
    public void confirmAShippedOrder() throws Exception {
        open("2", 2);
        row(0).findViewById(R.id.tv_sure).performClick();
        yes();
        // A confirmed order leaves the state "2" list, so its size drops from 2 to 1 and order
        // 1005 becomes status "3".
        TestBackend.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", status("1005"));
    }

    @Test
    public void applyForARefund() throws Exception {
        open("1", 2);
        row(0).findViewById(R.id.tv_back).performClick();
        yes();
        // The refund request takes order 1003 out of the state "1" list (2 to 1) and sets its
        // status to "8".
        TestBackend.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("8", status("1003"));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        open("8", 2);
        // Moving order 1003 into state "8" should raise that list from 2 to 3 rows after the
        // refresh.
        server.store().find("order_history", "order_id", "1003").put("status", "8");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        activity.onRefresh();
        // The swipe spinner must also have stopped, not just the data changed.
        TestBackend.waitFor(() -> adapter.getData().size() == 3 && !swipe.isRefreshing());
    }

    @Test
    public void anEmptyStateShowsTheEmptyText() throws Exception {
        // open() is not used because it waits for rows, and this list is expected to stay empty
        // for user 2.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("state", "8");
        activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }
}
