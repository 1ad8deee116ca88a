/*
 * Tests the village tab of MainActivity against the stub backend. start signs in only when no
 * server exists yet, so a test can sign in and seed the store first. It then builds MainActivity,
 * opens the tab and waits until a list is filled and its loading has ended; tab does the same
 * after clicking a sub-tab. tap clicks a view and returns the intent MainActivity started next, or
 * null if none, and assertOpens checks that intent's target class and string extras. tearDown
 * destroys the two broadcast actions the tests send, so receivers do not carry into the next test.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.fragment.VillageFragment;
import com.valnora.sunshine.actview.ConvenientTelListActivity;
import com.valnora.sunshine.actview.CunIntroductionActivity;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.MyWeb1Activity;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.RememberFeelingsListActivity;
import com.valnora.sunshine.actview.VillageCharacterReleaseActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsActivity;
import com.valnora.sunshine.actview.VillageNoticeListActivity;
import com.valnora.sunshine.actview.VillageOtherDetailsActivity;
import com.valnora.sunshine.actview.VillageThingDetailsActivity;
import com.valnora.sunshine.actview.VillageThingListActivity;
import com.valnora.sunshine.adapter.VillageListAdapter;
import com.valnora.sunshine.broadcast.BroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The village tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class VillageFragmentTest {
    /**
     * Stays null until a test or start signs in; when it is already set, start reuses it so rows
     * seeded into its store stay visible.
     */
    private BackendServer server;
    /**
     * Set by start or directly by a test; tap, tearDown and the broadcasts all go through it, so
     * every test must build it.
     */
    private MainActivity main;
    /**
     * Root view of the village fragment, where header views, sub-tab controls and lists are looked
     * up.
     */
    private View root;

    @After
    public void tearDown() {
        BroadcastManager manager = BroadcastManager.getInstance(main);
        manager.destroy("com.valnora.laifucun.updata.VILLAGE");
        manager.destroy("com.valnora.laifucun.updata.CUN_INTRODUCTION");
    }

    /**
     * list is a view id and rows a minimum; >= is used because later pages may already have
     * arrived when the wait is checked.
     */
    private RecyclerView start(String userId, int list, int rows) throws Exception {
        // Signing in again would replace a server that the test already seeded, for example with
        // extra articles.
        if (server == null) {
            server = Village.signIn(userId);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = TestBackend.tab(main, "乡村", VillageFragment.class).getView();
        RecyclerView rv = root.findViewById(list);
        // The row count alone may be reached mid-load, so TestBackend.waitForLoadEnd is also
        // awaited before returning.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() >= rows);
        TestBackend.waitForLoadEnd(rv);
        return rv;
    }

    private RecyclerView tab(int tab, int list, int rows) throws Exception {
        root.findViewById(tab).performClick();
        RecyclerView rv = root.findViewById(list);
        // A sub-tab's list must be visible as well as filled, because the lists of the other
        // sub-tabs stay in the same root.
        TestBackend.waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() >= rows);
        TestBackend.waitForLoadEnd(rv);
        return rv;
    }

    private Intent tap(View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reports only what that
        // click started, or null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent tap(int id) {
        return tap(root.findViewById(id));
    }

    /**
     * extras are name and expected-value pairs like those of Village.open; the extra's name is the
     * assertion message, so a failure says which extra differed.
     */
    private void assertOpens(Class<?> screen, Intent intent, String... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    /**
     * Adds a type "1" article to village 101, handing insert an empty article_id with "article_id"
     * as the key column.
     */
    private void thing(String details) {
        JSONObject row = new JSONObject();
        row.put("article_id", "");
        row.put("cun_id", "101");
        row.put("type", "1");
        row.put("details", details);
        server.store().insert("village_articles", "article_id", row);
    }

    @Test
    public void loadShowsMyVillageAndItsThings() throws Exception {
        // User "1" belongs to village 101, whose three seeded articles fill the first sub-tab.
        RecyclerView things = start("1", R.id.recyclerView, 3);
        TestBackend.layout(things);
        assertEquals("桃源村", text(root, R.id.tv_cun_name));
        assertEquals("12", text(root, R.id.tv_user_num));
        // "1/3" is the banner position: first photo of three.
        assertEquals("1/3", text(root, R.id.tv_img_num));
        // The header shows five resident avatars although the village has 12 residents.
        assertEquals(5, ((ViewGroup) root.findViewById(R.id.ll_user_body)).getChildCount());
        assertEquals("桃园冬季修剪开始，需要帮手的来村委登记。", text(things.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void aUserWithoutAVillageIsToldToJoinOne() throws Exception {
        // User "2" has no village, so instead of a header the tab raises a dialog asking the user
        // to join one.
        server = Village.signIn("2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = TestBackend.tab(main, "乡村", VillageFragment.class).getView();
        // The wait needs the tv_msg view as well as a dialog, so it only passes once the prompt
        // dialog itself is the latest one.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您暂未入驻村庄，请先入驻", text(dialog.findViewById(android.R.id.content), R.id.tv_msg));
        // Declining closes the dialog, but the entries still refuse to open and answer with a
        // toast.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        root.findViewById(R.id.tv_village_thing).performClick();
        assertEquals("您暂未入驻，请先入驻", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVillageOfTheSettleInListsHasItsPage() throws Exception {
        server = Village.signIn("2");
        // Giving user "2" village 302 in the store is enough for the tab to show that village's
        // header, here with zero residents.
        server.store().find("users", "user_id", "2").put("cun_id", "302");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = TestBackend.tab(main, "乡村", VillageFragment.class).getView();
        TestBackend.waitFor(() -> "竹园村".equals(text(root, R.id.tv_cun_name)));
        assertEquals("0", text(root, R.id.tv_user_num));
    }

    @Test
    public void theOtherTabsShowSpecialsAndOtherVillages() throws Exception {
        start("1", R.id.recyclerView, 3);
        // The second sub-tab lists special posts in recyclerView2 and shows the release button;
        // the third hides it again.
        RecyclerView specials = tab(R.id.ll_body2, R.id.recyclerView2, 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_release_character).getVisibility());
        assertEquals("村口的老桃树，又到开花时。", text(specials.getChildAt(0), R.id.tv_content));
        // The label counts the post's photos, two for the first special post.
        assertEquals("2图", text(specials.getChildAt(0), R.id.tv_img_num));
        RecyclerView others = tab(R.id.ll_body3, R.id.recyclerView3, 3);
        assertEquals(View.GONE, root.findViewById(R.id.iv_release_character).getVisibility());
        assertEquals("柳溪村", text(others.getChildAt(1), R.id.tv_name));
        assertEquals("王秀英", text(others.getChildAt(1), R.id.tv_gly));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Nine extra articles plus the three seeded ones make 12 rows.
        server = Village.signIn("1");
        for (int i = 0; i < 9; i++) {
            thing("村事" + i);
        }
        // start waits for at least 10 rows and then for loading to end; a final size of 12 shows
        // the remaining rows arrived on a later page.
        RecyclerView things = start("1", R.id.recyclerView, 10);
        assertEquals(12, ((VillageListAdapter) things.getAdapter()).getData().size());
        // Index 11, the last row, is one of the seeded articles, so the inserted ones come before
        // it.
        assertEquals("通往后山的村道硬化完工了，大家出行方便多了。",
                ((VillageListAdapter) things.getAdapter()).getData().get(11).getDetails());
    }

    @Test
    public void theEntriesAndRowsOpenTheirScreens() throws Exception {
        RecyclerView things = start("1", R.id.recyclerView, 3);
        TestBackend.layout(things);
        // Each entry passes its own ids as string extras: the first article row opens article "3".
        assertOpens(VillageThingDetailsActivity.class, tap(things.getChildAt(0)), "article_id", "3");
        assertOpens(VillageLocalResidentsActivity.class, tap(R.id.ll_user), "s_id", "101", "c_name", "桃源村");
        assertOpens(VillageLocalResidentsActivity.class, tap(R.id.tv_local_residents), "s_id", "101");
        assertOpens(MyWeb1Activity.class, tap(R.id.tv_rili), "title", "老黄历");
        assertOpens(MyWebActivity.class, tap(R.id.tv_weather), "title", "天气预报");
        assertOpens(VillageThingListActivity.class, tap(R.id.tv_village_thing), "s_id", "101");
        assertOpens(RememberFeelingsListActivity.class, tap(R.id.tv_village_feelings));
        // The three convenience entries also pass is_station "1"; the notice list adds the village
        // name.
        assertOpens(VillageNoticeListActivity.class, tap(R.id.ll_convenlent_notice), "s_id", "101", "is_station", "1", "c_name", "桃源村");
        assertOpens(ConvenientTelListActivity.class, tap(R.id.ll_convenlent_tel), "s_id", "101", "is_station", "1");
        assertOpens(CunIntroductionActivity.class, tap(R.id.ll_cun_introduction), "s_id", "101", "is_station", "1",
                "content", "桃源村位于青山镇东部，三面环山，盛产桃子和茶叶。");
        RecyclerView specials = tab(R.id.ll_body2, R.id.recyclerView2, 2);
        Intent special = tap(specials.getChildAt(0));
        assertOpens(VillageThingDetailsActivity.class, special, "article_id", "5");
        // The default passed here is true, so the assertion only holds if the special post set the
        // extra to false.
        assertFalse(special.getBooleanExtra("isCunDetaisl", true));
        assertOpens(VillageCharacterReleaseActivity.class, tap(R.id.iv_release_character), "s_id", "101");
        RecyclerView others = tab(R.id.ll_body3, R.id.recyclerView3, 3);
        // A row of the other-villages list opens that village's details by cun_id, here "102".
        assertOpens(VillageOtherDetailsActivity.class, tap(others.getChildAt(0)), "cun_id", "102");
    }

    @Test
    public void theVillageBroadcastReloadsTheCurrentTab() throws Exception {
        RecyclerView things = start("1", R.id.recyclerView, 3);
        // The row is added after the first load, so a fourth row can only come from a reload
        // triggered by the broadcast.
        thing("新村事");
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.VILLAGE");
        TestBackend.waitFor(() -> ((VillageListAdapter) things.getAdapter()).getData().size() == 4);
    }

    @Test
    public void aClosedDetailsScreenLeavesTheTabItsBroadcast() throws Exception {
        RecyclerView things = start("1", R.id.recyclerView, 3);
        // A details screen is started from a row and destroyed at once; the tab must still reload
        // on the village broadcast afterwards.
        Robolectric.buildActivity(VillageThingDetailsActivity.class, tap(things.getChildAt(0))).setup().destroy();
        thing("新村事");
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.VILLAGE");
        TestBackend.waitFor(() -> ((VillageListAdapter) things.getAdapter()).getData().size() == 4);
    }

    @Test
    public void theIntroBroadcastRedoesTheHeaderOnce() throws Exception {
        start("1", R.id.recyclerView, 3);
        // The stored village is renamed and its photo list emptied, then the intro broadcast must
        // rebuild the header from that data.
        JSONObject village = server.store().find("village_infos", "cun_id", "101");
        village.put("service_name", "新桃源村");
        village.put("photo_url", new JSONArray());
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.CUN_INTRODUCTION");
        TestBackend.waitFor(() -> "新桃源村".equals(text(root, R.id.tv_cun_name)));
        // With no photos the banner label reads "1/0", while the avatars stay at five and the
        // banner holds one child, so nothing is added twice.
        assertEquals("1/0", text(root, R.id.tv_img_num));
        assertEquals(5, ((ViewGroup) root.findViewById(R.id.ll_user_body)).getChildCount());
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.rl_banner)).getChildCount());
    }

    @Test
    public void aVillageWithoutPhotosShowsItsHeader() throws Exception {
        server = Village.signIn("1");
        // The photo_url field is removed entirely, not just emptied; the header must still load
        // and show "1/0".
        server.store().find("village_infos", "cun_id", "101").remove("photo_url");
        start("1", R.id.recyclerView, 3);
        assertEquals("1/0", text(root, R.id.tv_img_num));
    }

    @Test
    public void theEntriesWaitForTheVillageDetails() throws Exception {
        server = Village.signIn("2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = TestBackend.tab(main, "乡村", VillageFragment.class).getView();
        // Without a village none of these five entries has details to pass, so each tap must start
        // no screen and tap returns null.
        for (int id : new int[] {R.id.ll_user, R.id.tv_local_residents, R.id.ll_convenlent_notice,
                R.id.ll_convenlent_tel, R.id.ll_cun_introduction}) {
            assertNull(tap(id));
        }
    }

    @Test
    public void reloadedPostsWithoutPhotosKeepNoOldOnes() throws Exception {
        server = Village.signIn("1");
        // The village_list route is wrapped so that missing list and photo fields come back as
        // empty arrays; finally restores the real handler even when an assertion fails.
        Runnable undo = Village.emptyLists(server, "app/user_laifu/village_list");
        try {
            RecyclerView things = start("1", R.id.recyclerView, 3);
            RecyclerView specials = tab(R.id.ll_body2, R.id.recyclerView2, 2);
            // Images load asynchronously, so the list is laid out again on each poll until the
            // first special post shows a picture.
            TestBackend.waitFor(() -> {
                TestBackend.layout(specials);
                return ((ImageView) specials.getChildAt(0).findViewById(R.id.iv_bg1)).getDrawable() != null;
            });
            // Every article loses its photos, so the reload must also clear images the rows showed
            // before.
            server.store().table("village_articles").forEach(a -> a.put("photo", new JSONArray()));
            BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.VILLAGE");
            // The photo count label dropping to "0图" shows the specials list has reloaded.
            TestBackend.waitFor(() -> "0图".equals(text(specials.getChildAt(0), R.id.tv_img_num)));
            assertNull(((ImageView) specials.getChildAt(0).findViewById(R.id.iv_bg1)).getDrawable());
            // Back on the first sub-tab, the wait is on the adapter data so the rows are checked
            // only after they have reloaded.
            root.findViewById(R.id.ll_body1).performClick();
            TestBackend.waitFor(() -> ((VillageListAdapter) things.getAdapter()).getData().get(0).getPhoto().isEmpty());
            TestBackend.layout(things);
            for (int i = 0; i < 3; i++) {
                // For each of the three rows the first image slot must be empty and the second
                // must be INVISIBLE.
                assertNull(((ImageView) things.getChildAt(i).findViewById(R.id.iv_bg1)).getDrawable());
                assertEquals(View.INVISIBLE, things.getChildAt(i).findViewById(R.id.iv_bg2).getVisibility());
            }
        } finally {
            undo.run();
        }
    }
}
