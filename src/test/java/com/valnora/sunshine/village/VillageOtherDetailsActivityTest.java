/*
 * Checks two screens that list village things through a VillageListAdapter: the page of another
 * village, and the things list of the user's own village. Each test signs in as user "1" and opens
 * a screen with its extras. The things helper waits until the adapter has enough rows and the list
 * has stopped loading, then returns the adapter. The tests then compare what is shown with rows in
 * the backend store and with the Intent that a row click starts. One test swaps a list endpoint
 * for empty answers and restores it afterwards.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.VillageOtherDetailsActivity;
import com.valnora.sunshine.actview.VillageThingDetailsActivity;
import com.valnora.sunshine.actview.VillageThingListActivity;
import com.valnora.sunshine.adapter.VillageListAdapter;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** Another village's page, and my village's things list, both lists of village things. */
@RunWith(RobolectricTestRunner.class)
public class VillageOtherDetailsActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private VillageListAdapter things(RecyclerView list, int rows) throws Exception {
        VillageListAdapter adapter = (VillageListAdapter) list.getAdapter();
        // Both waits are needed. The row count alone could be reached while another page is still
        // loading, and the assertions on size expect the final list.
        TestBackend.waitFor(() -> adapter.getData().size() >= rows);
        TestBackend.waitForLoadEnd(list);
        return adapter;
    }

    @Test
    public void loadShowsTheVillageItsHeadAndItsThings() throws Exception {
        VillageOtherDetailsActivity activity = open(VillageOtherDetailsActivity.class, "cun_id", "201");
        // The head's name is shown only after the village details arrive, so the test waits on it
        // before reading the other fields.
        TestBackend.waitFor(() -> "王秀英".equals(text(activity, R.id.tv_zz_name)));
        assertEquals("柳溪村", text(activity, R.id.text_title));
        assertEquals("3", text(activity, R.id.tv_cun_num));
        assertEquals("2", text(activity, R.id.tv_cun_dt_num));
        // The banner of village 201 holds exactly one child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rl_banner)).getChildCount());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter item exposes only the details text, so the test looks that text up in
        // village_articles to check the first row's title.
        assertEquals("溪边垂钓", server.store().find("village_articles", "details", things(list, 2).getData().get(0).getDetails()).getString("title"));
        // Clicking the second row must start the details screen with that row's article_id, which
        // is "6" in the seeded data.
        list.getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VillageThingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("article_id"));
    }

    @Test
    public void aVillageWithoutHeadOrIntroSaysSo() throws Exception {
        // Village 102 is seeded with no head and no intro. The screen then shows placeholder texts
        // and hides the head's avatar.
        VillageOtherDetailsActivity activity = open(VillageOtherDetailsActivity.class, "cun_id", "102");
        TestBackend.waitFor(() -> "暂无管理员".equals(text(activity, R.id.tv_zz_name)));
        assertEquals("暂未维护", text(activity, R.id.tv_intro));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_header).getVisibility());
    }

    @Test
    public void myVillageThingsPageAndOpenTheirDetails() throws Exception {
        // Worked number: 9 inserted things plus village 101's 3 seeded ones give the 12 asserted
        // below. things waits for 10 rows and then for loading to end, so a later page must have
        // arrived.
        for (int i = 0; i < 9; i++) {
            JSONObject row = new JSONObject();
            row.put("article_id", "");
            row.put("cun_id", "101");
            row.put("type", "1");
            row.put("details", "村事" + i);
            server.store().insert("village_articles", "article_id", row);
        }
        VillageThingListActivity activity = open(VillageThingListActivity.class, "s_id", "101");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        VillageListAdapter adapter = things(list, 10);
        assertEquals(12, adapter.getData().size());
        // Newest first: the last insert, with details "村事8", is at index 0. Its stored key is
        // "18", which the click passes on.
        assertEquals("村事8", adapter.getData().get(0).getDetails());
        list.getChildAt(0).performClick();
        assertEquals("18", shadowOf(activity).getNextStartedActivity().getStringExtra("article_id"));
    }

    @Test
    public void theThingsEndOnAnEmptyPage() throws Exception {
        // emptyLists returns its own undo. Running it in finally restores the endpoint even when
        // the assertion throws.
        Runnable undo = Village.emptyLists(server, "app/user_laifu/village_list");
        try {
            VillageOtherDetailsActivity activity = open(VillageOtherDetailsActivity.class, "cun_id", "201");
            // With that endpoint's lists emptied, the screen must still end up with exactly
            // village 201's two rows.
            assertEquals(2, things(activity.findViewById(R.id.recyclerView), 2).getData().size());
        } finally {
            undo.run();
        }
    }
}
