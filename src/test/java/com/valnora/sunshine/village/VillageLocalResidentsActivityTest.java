/*
 * Tests the residents screen and the all-residents screen, signed in as user "1". start opens the
 * residents screen for a village and waits until the member count label begins with the village
 * name, which only happens after loading. applyTap clicks the apply label and returns the intent
 * it started. apply seeds an application by user "1" for village 102, so it must run before start
 * for the screen to see it. The all-residents tests cover paging, refresh after a deletion and a
 * last page with no list.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.UserHomePageActivity;
import com.valnora.sunshine.actview.VillageHeadApplyQueryActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsMoreActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsResultActivity;
import com.valnora.sunshine.adapter.VillageLocalResidentsAdapter;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** The residents screen and the all-residents screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class VillageLocalResidentsActivityTest {
    /**
     * Assigned in setUp; tests change its store to set up applications and deletions.
     */
    private BackendServer server;
    /**
     * Set by each start, so after a second start it refers to the newer screen.
     */
    private VillageLocalResidentsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private void start(String cunId, String name) throws Exception {
        activity = open(VillageLocalResidentsActivity.class, "s_id", cunId, "c_name", name);
        // The label begins with the village name, as in the village name followed by the member
        // count, so startsWith confirms that this village's data has arrived.
        TestBackend.waitFor(() -> text(activity, R.id.tv_cun_num).startsWith(name));
    }

    private Intent applyTap() {
        activity.findViewById(R.id.tv_sq_zz).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void apply(String status, String reason) {
        JSONObject row = new JSONObject();
        row.put("user_id", "1");
        row.put("cun_id", "102");
        row.put("status", status);
        row.put("reason", reason);
        server.store().table("village_station_applies").add(row);
    }

    @Test
    public void loadShowsTheHeadAndTheLatestResidents() throws Exception {
        start("101", "桃源村");
        assertEquals("桃源村成员(共12人)", text(activity, R.id.tv_cun_num));
        assertEquals("张大山", text(activity, R.id.tv_cun_zz));
        // Village 101 has a head, so the head's name and the iv_zz badge are shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_zz).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid holds all 12 residents of the seeded village.
        assertEquals(12, grid.getAdapter().getItemCount());
        TestBackend.layout(grid);
        grid.getChildAt(0).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), user.getComponent().getClassName());
        // The first grid child is resident "21", passed to the home page as _user_id.
        assertEquals("21", user.getStringExtra("_user_id"));
        activity.findViewById(R.id.tv_cun_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(VillageLocalResidentsMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("101", more.getStringExtra("s_id"));
        assertEquals("桃源村", more.getStringExtra("c_name"));
    }

    @Test
    public void withoutAHeadTheUserMayApply() throws Exception {
        // Village 102 has no head, so the screen offers the application instead.
        start("102", "杏花村");
        assertEquals("本村暂无村站长", text(activity, R.id.tv_cun_zz));
        assertEquals("申请村站长", text(activity, R.id.tv_sq_zz));
        Intent query = applyTap();
        assertEquals(VillageHeadApplyQueryActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("102", query.getStringExtra("s_id"));
    }

    @Test
    public void aPendingOrRejectedApplicationOpensItsResultWithTheVillage() throws Exception {
        // A pending application (status "1") changes the apply label and opens the result screen
        // with type "0".
        apply("1", "");
        start("102", "杏花村");
        assertEquals("审核中", text(activity, R.id.tv_sq_zz));
        Intent pending = applyTap();
        assertEquals(VillageLocalResidentsResultActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals("0", pending.getStringExtra("type"));
        assertEquals("102", pending.getStringExtra("s_id"));
        // The same row is switched to status "3" with a reason, and the screen is started again to
        // reload it.
        server.store().table("village_station_applies").get(0).put("status", "3");
        server.store().table("village_station_applies").get(0).put("reason", "资料不全");
        start("102", "杏花村");
        // When the application was rejected, the head line shows the failure text.
        assertEquals("审核失败", text(activity, R.id.tv_cun_zz));
        Intent rejected = applyTap();
        // A rejected application opens the result with type "1" and passes the stored reason as
        // des.
        assertEquals("1", rejected.getStringExtra("type"));
        assertEquals("资料不全", rejected.getStringExtra("des"));
        assertEquals("102", rejected.getStringExtra("s_id"));
    }

    @Test
    public void moreResidentsPageAndRefresh() throws Exception {
        VillageLocalResidentsMoreActivity more = open(VillageLocalResidentsMoreActivity.class, "s_id", "101", "c_name", "桃源村");
        RecyclerView grid = more.findViewById(R.id.recyclerView);
        VillageLocalResidentsAdapter adapter = (VillageLocalResidentsAdapter) grid.getAdapter();
        // The first page holds at least 10 rows; once loading has ended the grid holds all 12,
        // with the village head last.
        TestBackend.waitFor(() -> adapter.getData().size() >= 10);
        TestBackend.waitForLoadEnd(grid);
        assertEquals(12, adapter.getData().size());
        assertEquals("张大山", adapter.getData().get(11).getNickname());
        // Deleting resident "21" and refreshing must replace the data rather than append to it: 12
        // - 1 leaves 11 rows.
        server.store().delete("village_residents", "user_id", "21");
        more.onRefresh();
        // After refresh resident "20", which was second before, heads the list.
        TestBackend.waitFor(() -> "褚小妹".equals(adapter.getData().get(0).getNickname()));
        TestBackend.waitForLoadEnd(grid);
        assertEquals(11, adapter.getData().size());
        grid.getChildAt(0).performClick();
        // The first grid row now opens resident "20".
        assertEquals("20", shadowOf(more).getNextStartedActivity().getStringExtra("_user_id"));
    }

    @Test
    public void moreResidentsEndOnAnEmptyPage() throws Exception {
        // The village_all route answers an empty list array on pages with no list; finally
        // restores the real handler.
        Runnable undo = Village.emptyLists(server, "app/user_laifu/village_all");
        try {
            VillageLocalResidentsMoreActivity more = open(VillageLocalResidentsMoreActivity.class, "s_id", "101", "c_name", "桃源村");
            RecyclerView grid = more.findViewById(R.id.recyclerView);
            TestBackend.waitForLoadEnd(grid);
            // The empty page ends loading and the 12 rows already loaded remain.
            assertEquals(12, ((VillageLocalResidentsAdapter) grid.getAdapter()).getData().size());
        } finally {
            undo.run();
        }
    }
}
