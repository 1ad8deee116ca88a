/*
 * Drives the village notice list screen against the stub backend, signed in as user "1", and
 * checks loading, paging, pull-to-refresh and posting. Each test opens the screen for village 101
 * through start, which waits until the adapter holds enough rows and the list has stopped loading
 * before any assertion runs. Tests that need more data insert rows into the backend's
 * village_notices table before opening the screen or before refreshing it. Posting goes through
 * the comment helper after tapping the post button, and the result is checked both in the adapter
 * and in the backend's store.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.comment;
import static com.valnora.sunshine.village.Village.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.VillageNoticeListActivity;
import com.valnora.sunshine.adapter.VillageNoticeListAdapter;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VillageNoticeListActivityTest {
    private BackendServer server;
    private VillageNoticeListActivity activity;
    private RecyclerView list;
    private VillageNoticeListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private void start(String isStation, int rows) throws Exception {
        // The extras go as key/value pairs: s_id selects the village, and is_station decides
        // whether the post bar is shown (compare the first two tests).
        activity = open(VillageNoticeListActivity.class, "s_id", "101", "is_station", isStation, "c_name", "桃源村");
        list = activity.findViewById(R.id.recyclerView);
        adapter = (VillageNoticeListAdapter) list.getAdapter();
        // Waiting only for the row count could let assertions run while a further page is still
        // loading. waitForLoadEnd then holds until the list's loader settles, so the counts the
        // tests assert are final.
        TestBackend.waitFor(() -> adapter.getData().size() >= rows);
        TestBackend.waitForLoadEnd(list);
    }

    /**
     * An inserted notice belongs to village 101, the one start opens. The store fills the key
     * column named in insert.
     */
    private void notice(String content) {
        JSONObject row = new JSONObject();
        row.put("id", "");
        row.put("cun_id", "101");
        row.put("content", content);
        server.store().insert("village_notices", "id", row);
    }

    @Test
    public void loadShowsTheNewestNoticeFirstAndTheHeadGetsThePostBar() throws Exception {
        start("1", 2);
        // The seeded data gives village 101 two notices, and the one asserted here must come
        // first.
        assertEquals("本月医保缴费截止到月底。", adapter.getData().get(0).getContent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_body_bottom).getVisibility());
    }

    @Test
    public void aResidentGetsNoPostBar() throws Exception {
        start("0", 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_body_bottom).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Worked number: 10 inserted plus 2 seeded is 12. start waits for at least 10 rows and
        // then for loading to end, so the assertion counts on a further page arriving. The oldest
        // seeded notice then lands last, at index 11.
        for (int i = 0; i < 10; i++) {
            notice("通知" + i);
        }
        start("1", 10);
        assertEquals(12, adapter.getData().size());
        assertEquals("明天上午停水检修，请提前储水。", adapter.getData().get(11).getContent());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        start("1", 2);
        notice("新通知");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The spinner is set by hand so that the final assertion shows the reload turned it off.
        swipe.setRefreshing(true);
        activity.onRefresh();
        // The inserted notice is only seen once the first page is fetched again, which takes the
        // count from 2 to 3 with the new notice on top.
        TestBackend.waitFor(() -> adapter.getData().size() == 3);
        assertEquals("新通知", adapter.getData().get(0).getContent());
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void postingANoticeStoresItAndShowsItFirst() throws Exception {
        start("1", 2);
        activity.findViewById(R.id.china_rands_huifu).performClick();
        comment("下周一打疫苗");
        TestBackend.waitFor(() -> adapter.getData().size() == 3);
        assertEquals("下周一打疫苗", adapter.getData().get(0).getContent());
        // The stored row carries the signed-in user's id, "1".
        assertEquals("1", server.store().find("village_notices", "content", "下周一打疫苗").getString("user_id"));
    }

    @Test
    public void anEmptyNoticeIsNotSentAndOnlyTheHeadMayPost() throws Exception {
        start("1", 2);
        activity.findViewById(R.id.china_rands_huifu).performClick();
        comment("");
        // An empty text gives its toast at once, with no wait, so the check runs straight after
        // comment.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Making someone else ("11") the station head of village 101 means the signed-in user "1"
        // is no longer allowed to post. The refusal comes back as a toast, which the test waits
        // for.
        server.store().find("village_infos", "cun_id", "101").put("station_user_id", "11");
        activity.findViewById(R.id.china_rands_huifu).performClick();
        comment("越权通知");
        TestBackend.waitFor(() -> "只有村站长可以发布广播".equals(ShadowToast.getTextOfLatestToast()));
        // Two rows remain, the seeded ones: neither the empty notice nor the refused one was
        // stored.
        assertEquals(2, server.store().table("village_notices").size());
    }
}
