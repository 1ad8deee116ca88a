/*
 * Tests the sign-gift box list screen for user 1: the first tab and the second tab, tapping a box
 * in each, loading the next page at the end of the list, the rule dialog, the empty state, and the
 * rule link when loading fails. The open helper builds the screen, captures the list and its
 * adapter, and waits for a non-empty first page. Tests that expect an empty list or an error build
 * the activity themselves, because open's wait would never be met.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.SignGiftListActivity;
import com.valnora.sunshine.adapter.SignGiftListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogWebDetails;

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

@RunWith(RobolectricTestRunner.class)
public class SignGiftListActivityTest {
    private BackendServer server;
    private SignGiftListActivity activity;
    private RecyclerView list;
    private SignGiftListAdapter adapter;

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
        activity = Robolectric.buildActivity(SignGiftListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        adapter = (SignGiftListAdapter) list.getAdapter();
        // The first page arrives asynchronously, so open only returns once the adapter holds at
        // least one box.
        TestBackend.waitFor(() -> adapter.getData().size() > 0);
    }


    @Test
    public void loadShowsOpenedBoxesAndTheOtherTabTheClosed() throws Exception {
        open();
        // The first tab shows two boxes, led by 第1周宝箱.
        assertEquals(2, adapter.getData().size());
        assertEquals("第1周宝箱", adapter.getData().get(0).getWeek());
        // The tab switch waits until the first tab has finished loading, so the row 0 check below
        // sees only the second tab's data.
        TestBackend.waitForLoadEnd(list);
        activity.findViewById(R.id.tv_body_2).performClick();
        TestBackend.waitFor(() -> "第3周宝箱".equals(adapter.getData().get(0).getWeek()));
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void tappingAnOpenedBoxOpensItsGoods() throws Exception {
        open();
        TestBackend.layout(list);
        // Row 1 of the first tab is a box for goods 3, and tapping it opens that goods' details.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("goods_id"));
    }

    @Test
    public void tappingAClosedBoxDoesNothing() throws Exception {
        open();
        TestBackend.waitForLoadEnd(list);
        activity.findViewById(R.id.tv_body_2).performClick();
        TestBackend.waitFor(() -> "第3周宝箱".equals(adapter.getData().get(0).getWeek()));
        TestBackend.layout(list);
        list.getChildAt(0).performClick();
        // Tapping a box in the second tab starts no activity, so there is no next started intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Ten rows with status 0 join the first tab, so its first page holds 10 boxes. After the
        // next page loads, the two boxes it showed before bring the total to 12.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("user_id", "1");
            row.put("week", "宝箱" + i);
            row.put("status", "0");
            row.put("goods_id", "1");
            server.store().table("sign_gifts").add(row);
        }
        open();
        assertEquals(10, adapter.getData().size());
        TestBackend.layout(list);
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
    }

    @Test
    public void ruleShowsTheBoxRule() throws Exception {
        open();
        // text_right opens the rule dialog, whose content includes the box rule.
        activity.findViewById(R.id.text_right).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("开启宝箱领取礼品"));
    }

    @Test
    public void noBoxesShowsNoData() throws Exception {
        // With the table empty, the first load returns nothing and tv_nodata becomes visible.
        server.store().table("sign_gifts").clear();
        activity = Robolectric.buildActivity(SignGiftListActivity.class).setup().get();
        TestBackend.waitFor(() -> activity.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theRuleWaitsForTheList() throws Exception {
        // User 99 makes loading fail with the 用户不存在 toast, and the rule link then shows no
        // DialogWebDetails.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "99");
        activity = Robolectric.buildActivity(SignGiftListActivity.class).setup().get();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.text_right).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogWebDetails);
    }
}
