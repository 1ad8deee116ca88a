/*
 * Tests the other-villages list shown for the signed-in user's village 101. start waits until the
 * adapter holds at least the requested number of rows and the list's loading has ended, so pages
 * fetched by scrolling are counted. Rows show each village's name and resident count. Tapping a
 * row opens that village's details, or a dialog when nobody has settled there. An empty first page
 * hides the recycler view and shows the no-data view.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.BeautifulVillageListActivity;
import com.valnora.sunshine.actview.VillageOtherDetailsActivity;
import com.valnora.sunshine.adapter.VillageOtherListAdapter;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** OtherVillageFragment as BeautifulVillageListActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class BeautifulVillageListActivityTest {
    private BackendServer server;
    private BeautifulVillageListActivity activity;
    private RecyclerView list;
    private VillageOtherListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // Signs in as user 1 and stores cun_id 101; the last test shows that village 101 itself is
        // left out of the list.
        server = Village.signIn("1");
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "cun_id", "101");
    }

    private void start(int rows) throws Exception {
        activity = Village.open(BeautifulVillageListActivity.class, "cun_id", "101");
        list = activity.findViewById(R.id.recyclerView);
        adapter = (VillageOtherListAdapter) list.getAdapter();
        // The wait is for at least this many rows, because a first page may already hold more;
        // waitForLoadEnd then lets any next page that was triggered finish.
        TestBackend.waitFor(() -> adapter.getData().size() >= rows);
        TestBackend.waitForLoadEnd(list);
    }

    @Test
    public void loadShowsTheOtherVillages() throws Exception {
        start(5);
        assertEquals(5, adapter.getData().size());
        assertEquals("杏花村", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("2", text(list.getChildAt(0), R.id.tv_jms));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Nine extra villages push the data past one page; after the next page loads the adapter
        // holds 14 rows, with 新村8 last.
        for (int i = 0; i < 9; i++) {
            JSONObject v = new JSONObject();
            v.put("cun_id", "90" + i);
            v.put("service_name", "新村" + i);
            server.store().table("village_infos").add(v);
        }
        start(10);
        assertEquals(14, adapter.getData().size());
        assertEquals("新村8", adapter.getData().get(13).getService_name());
    }

    @Test
    public void aRowOpensTheVillageAndAnEmptyVillageSaysSo() throws Exception {
        start(3);
        // Row 1 is cun_id 201 and opens its details; row 2 has no residents and shows the dialog
        // instead.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VillageOtherDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201", intent.getStringExtra("cun_id"));
        list.getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该村暂无入驻人员", text(dialog.findViewById(android.R.id.content), R.id.tv_msg));
        assertEquals("返回", text(dialog.findViewById(android.R.id.content), R.id.tv_no));
    }

    @Test
    public void anEmptyPageEndsTheListAndAnEmptyFirstPageSaysSo() throws Exception {
        // Whatever emptyLists changes on the server is undone by running the returned Runnable in
        // finally, even when an assertion fails.
        Runnable undo = Village.emptyLists(server, "app/user_laifu/lin_cun");
        try {
            start(5);
            // Keeps only village 101, which the list omits, so the reopened activity receives an
            // empty first page.
            server.store().table("village_infos").removeIf(v -> !"101".equals(v.getString("cun_id")));
            activity = Village.open(BeautifulVillageListActivity.class, "cun_id", "101");
            TestBackend.waitFor(() -> activity.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        } finally {
            undo.run();
        }
    }
}
