/*
 * Robolectric tests of the paged new-user goods list. setUp logs in as user 1, builds the activity
 * and waits until the RecyclerView's adapter holds the first page of four items. One test lays the
 * list out so it asks for the next page. The other removes a row in the stub store, calls
 * onRefresh() and checks that page one is loaded again from the start.
 */
package com.valnora.sunshine.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.NewUserShopActivity;
import com.valnora.sunshine.adapter.NewUserShopAdapter;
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
public class NewUserShopActivityTest {
    private BackendServer server;
    private NewUserShopActivity activity;
    private NewUserShopAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        activity = Robolectric.buildActivity(NewUserShopActivity.class).setup().get();
        adapter = (NewUserShopAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The first page holds four items; the assertions below depend on that size.
        TestBackend.waitFor(() -> adapter.getData().size() == 4);
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    @Test
    public void loadShowsTheFirstPageAndScrollingLoadsTheNext() throws Exception {
        assertEquals("有机小米", adapter.getData().get(0).getTitle());
        assertEquals("9.90", adapter.getData().get(0).getMall_price());
        // Laying out the list lets it reach its end and request the next page; the count rising
        // from 4 to 5 means the second page holds one item.
        TestBackend.layout(activity.findViewById(R.id.recyclerView));
        TestBackend.waitFor(() -> adapter.getData().size() == 5);
        assertEquals("手工红薯粉条", adapter.getData().get(4).getTitle());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        // Removing the first of the five rows leaves four; a refresh from page one should start at
        // the former second item and still show 4.
        server.store().table("newuser_goods").remove(0);
        activity.onRefresh();
        TestBackend.waitFor(() -> "农家土鸡蛋 30枚".equals(adapter.getData().get(0).getTitle()));
        assertEquals(4, adapter.getData().size());
    }
}
