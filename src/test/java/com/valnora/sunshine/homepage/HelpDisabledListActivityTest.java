/*
 * Tests the list of goods for disabled sellers against a stub backend: first load, tapping a row,
 * paging and pull-to-refresh. open() builds the activity and waits until the adapter has data, and
 * every test calls it before touching the list or adapter fields. The seeded store holds two
 * goods, and one test adds rows to push the list past a single page.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.HelpDisabledListActivity;
import com.valnora.sunshine.adapter.HelpDisabledListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HelpDisabledListActivityTest {
    private BackendServer server;
    private HelpDisabledListActivity activity;
    private RecyclerView list;
    private HelpDisabledListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Saved before open() builds the activity, so the list loads as user "1".
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(HelpDisabledListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        adapter = (HelpDisabledListAdapter) list.getAdapter();
        // This returns once any data has loaded; later page loads may still be pending.
        TestBackend.waitFor(() -> adapter.getData().size() > 0);
    }

    @Test
    public void loadShowsTheGoods() throws Exception {
        open();
        // Two goods load from the seed, and the first has the title and intro checked below.
        assertEquals(2, adapter.getData().size());
        assertEquals("农家百花蜂蜜", adapter.getData().get(0).getTitle());
        assertEquals("山区蜂农的百花蜜", adapter.getData().get(0).getIntro());
    }

    @Test
    public void tappingGoodsOpensItsDetails() throws Exception {
        open();
        // The layout is needed so the list has child views to click.
        TestBackend.layout(list);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The second row opens goods "6" with shop_type "0".
        assertEquals("6", intent.getStringExtra("goods_id"));
        assertEquals("0", intent.getStringExtra("shop_type"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullReloads() throws Exception {
        // Ten rows are seeded; with the 2 already present the list fills a 10-row page and then
        // reaches 12.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("goods_id", "1");
            server.store().table("help_goods").add(row);
        }
        open();
        TestBackend.layout(list);
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
        TestBackend.waitForLoadEnd(list);
        // The first stored row is removed, so after the refresh a different good comes first.
        server.store().table("help_goods").remove(0);
        activity.onRefresh();
        TestBackend.waitFor(() -> "新疆和田大枣".equals(adapter.getData().get(0).getTitle()));
        // A refresh goes back to a single 10-row first page instead of adding to the 12 rows
        // already shown.
        assertEquals(10, adapter.getData().size());
    }
}
