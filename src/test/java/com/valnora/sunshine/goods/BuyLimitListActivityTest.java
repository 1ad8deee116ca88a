/*
 * Robolectric tests for the flash-sale list screen, which shows a list of time slots
 * (recyclerView_time) above a list of goods for the chosen slot (recyclerView). open builds the
 * screen, keeps it and both lists in fields, and waits for the first slot's goods. Tests then lay
 * the lists out to get child rows and tap them, or change the stub server's rush_times and
 * rush_goods tables, before or after open, to steer the answers.
 */
package com.valnora.sunshine.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.actview.BuyLimitGoodsDetailsActivity;
import com.valnora.sunshine.actview.BuyLimitListActivity;
import com.valnora.sunshine.adapter.BuyLimitListAdapter;
import com.valnora.sunshine.adapter.BuyLimitTimeListAdapter;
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
public class BuyLimitListActivityTest {
    private BackendServer server;
    private BuyLimitListActivity activity;
    /**
     * Both lists are set only by open, so every test calls open before touching them.
     */
    private RecyclerView times, list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private BuyLimitListAdapter open() throws Exception {
        activity = Robolectric.buildActivity(BuyLimitListActivity.class).setup().get();
        times = activity.findViewById(R.id.recyclerView_time);
        list = activity.findViewById(R.id.recyclerView);
        final BuyLimitListAdapter adapter = (BuyLimitListAdapter) list.getAdapter();
        // The first goods arrive from a background answer, so the adapter is polled until it holds
        // at least one row.
        TestBackend.waitFor(() -> adapter.getData().size() > 0);
        return adapter;
    }

    @Test
    public void loadShowsSlotsAndGoodsOfTheFirst() throws Exception {
        BuyLimitListAdapter adapter = open();
        BuyLimitTimeListAdapter timeAdapter = (BuyLimitTimeListAdapter) times.getAdapter();
        assertEquals(2, timeAdapter.getData().size());
        assertEquals("抢购中", timeAdapter.getData().get(0).getStatus_name());
        assertEquals("即将开始", timeAdapter.getData().get(1).getStatus_name());
        assertEquals(2, adapter.getData().size());
        assertEquals("高山红富士苹果", adapter.getData().get(0).getTitle());
        assertEquals("19.90", adapter.getData().get(0).getMall_price());
    }

    @Test
    public void tappingASlotShowsItsGoods() throws Exception {
        final BuyLimitListAdapter adapter = open();
        // the first slot's next-page answer must be in before the slot changes
        TestBackend.waitForLoadEnd(list);
        // Layout gives the slot list real child rows; child 1 is the second slot, shown as "即将开始"
        // in the seed.
        TestBackend.layout(times);
        times.getChildAt(1).performClick();
        // The check waits for the first row's title to change, since the goods of the old slot
        // stay in place until the new answer arrives.
        TestBackend.waitFor(() -> "手工红薯粉条".equals(adapter.getData().get(0).getTitle()));
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void tappingGoodsOpensFlashSaleDetails() throws Exception {
        open();
        TestBackend.layout(list);
        // Child 1 of the laid-out list is the second seeded goods row, which opens goods 4.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyLimitGoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("goods_id"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Ten extra rows are added for slot 1 and goods 1. Together with the seed's two, the slot
        // holds 12. The first page holds 10, and laying the list out reaches its end and loads the
        // remaining 2.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("time_id", "1");
            row.put("goods_id", "1");
            row.put("rush_price", "9.90");
            row.put("sold_num", "0");
            server.store().table("rush_goods").add(row);
        }
        final BuyLimitListAdapter adapter = open();
        assertEquals(10, adapter.getData().size());
        TestBackend.layout(list);
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
    }

    @Test
    public void unknownSlotShowsServerError() throws Exception {
        open();
        // The table is emptied after the slots have loaded, so the screen still shows slot 2 but
        // the server no longer knows it and answers with an error.
        server.store().table("rush_times").clear();
        TestBackend.layout(times);
        times.getChildAt(1).performClick();
        TestBackend.waitFor(() -> "场次不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
