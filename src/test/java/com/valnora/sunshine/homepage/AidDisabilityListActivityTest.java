/*
 * Robolectric test for the aid article list. It seeds ten extra rows in the backend's
 * "aid_articles" table, opens the screen and waits for a first page of 10, then for 12 rows after
 * scrolling. It then checks the banner header and that tapping a row opens the details screen with
 * that row's article id.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.AidDisabilityListActivity;
import com.valnora.sunshine.actview.NewsDetailsActivity;
import com.valnora.sunshine.adapter.HomePageNewsListAdapter;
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
public class AidDisabilityListActivityTest {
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

    @Test
    public void loadShowsTheBannerPagesArticlesAndOpensOne() throws Exception {
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("article_id", "1");
            // Rows go straight into the table's list, each with only an article id set.
            server.store().table("aid_articles").add(row);
        }
        AidDisabilityListActivity activity = Robolectric.buildActivity(AidDisabilityListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        HomePageNewsListAdapter adapter = (HomePageNewsListAdapter) list.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 10);
        assertEquals("手语入门：常用问候语", adapter.getData().get(0).getTitle());
        // Layout is repeated on every poll, since a next page is only requested once the list's
        // end is laid out, and an earlier layout may come before the first page arrives.
        TestBackend.waitFor(() -> {
            TestBackend.layout(list);
            return adapter.getData().size() == 12;
        });
        TestBackend.layout(list);
        // The banner is the first child of the list's first row, and it holds a single child.
        RelativeLayout banner = (RelativeLayout) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(1, banner.getChildCount());
        list.getChildAt(2).performClick();
        // Reads the started intent from the activity's shadow directly.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9", intent.getStringExtra("article_id"));
    }
}
