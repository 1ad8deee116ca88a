/*
 * Tests the news list and video list screens against the stub backend, with user "1" logged in.
 * Each screen is opened with a "title" extra, and the tests show that it selects the category: 头条
 * lists articles of cate "141" and 视频 lists those of cate "144". list waits until the adapter
 * holds at least the given number of rows. The tests cover the first load, paging,
 * pull-to-refresh, opening a row, reloading on a broadcast, ending the list on an empty page, and
 * releasing the broadcast receiver when a screen is destroyed. Tests that change store data first
 * wait for loading to end.
 */
package com.valnora.sunshine.home;

import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.home.HomeHelper.addArticles;
import static com.valnora.sunshine.home.HomeHelper.next;
import static com.valnora.sunshine.home.HomeHelper.open;
import static com.valnora.sunshine.home.HomeHelper.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.HomeNewsListActivity;
import com.valnora.sunshine.actview.HomeVideoNewsListActivity;
import com.valnora.sunshine.actview.HotHeadLinesListActivity;
import com.valnora.sunshine.actview.NewsDetailsActivity;
import com.valnora.sunshine.actview.NewsVideoDetailsActivity;
import com.valnora.sunshine.adapter.HomePageNewsListAdapter;
import com.valnora.sunshine.adapter.HomePageVideoListAdapter;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** The news list and the video list that the home tab's shortcuts open. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsListActivityTest {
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

    private RecyclerView list(android.app.Activity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At least, not exactly, because later pages may already have been added by the time the
        // poll runs.
        TestBackend.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= rows);
        return list;
    }

    @Test
    public void newsLoadShowsTheNewsCategory() throws Exception {
        HomeNewsListActivity activity = open(HomeNewsListActivity.class, "title", "新闻资讯");
        RecyclerView list = list(activity, 2);
        assertEquals("新闻资讯", text(activity.findViewById(R.id.layout_head), R.id.text_title));
        assertEquals("桃源村新建文化广场落成", text(list, 0, R.id.tv_title));
        assertEquals("2评", text(list, 0, R.id.tv_msg));
        assertEquals("100阅", text(list, 0, R.id.tv_look));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.cardView).getVisibility());
    }

    @Test
    public void newsScrollingToTheEndLoadsTheNextPage() throws Exception {
        // Ten added to the three seeded 头条 articles make 13 rows once the next page loads; row 11
        // then holds the last one added.
        addArticles(server, "141", "新闻", 10);
        HomeNewsListActivity activity = open(HomeNewsListActivity.class, "title", "头条");
        RecyclerView list = list(activity, 10);
        TestBackend.layout(list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("新闻9", text(list, 11, R.id.tv_title));
    }

    @Test
    public void newsPullRefreshShowsNewRows() throws Exception {
        HomeNewsListActivity activity = open(HomeNewsListActivity.class, "title", "新闻资讯");
        RecyclerView list = list(activity, 2);
        // Loading must end first, so that only the refresh below can pick up the changed title.
        TestBackend.waitForLoadEnd(list);
        // Changing the found row changes what the server returns on its next answer.
        server.store().find("articles", "article_id", "1").put("title", "广场改名了");
        activity.onRefresh();
        // The isEmpty check comes first because a refresh can leave the data empty for a moment,
        // and get(0) would then throw.
        TestBackend.waitFor(() -> !((HomePageNewsListAdapter) list.getAdapter()).getData().isEmpty()
                && "广场改名了".equals(((HomePageNewsListAdapter) list.getAdapter()).getData().get(0).getTitle()));
    }

    @Test
    public void newsRowOpensTheArticle() throws Exception {
        HomeNewsListActivity activity = open(HomeNewsListActivity.class, "title", "新闻资讯");
        // The second row opens article "2", with the screen title passed on as its category.
        list(activity, 2).getChildAt(1).performClick();
        Intent intent = next(activity);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("article_id"));
        assertEquals("新闻资讯", intent.getStringExtra("cate"));
    }

    @Test
    public void videoLoadShowsTheVideosAndARowOpensOne() throws Exception {
        HomeVideoNewsListActivity activity = open(HomeVideoNewsListActivity.class, "title", "手语课堂");
        RecyclerView list = list(activity, 2);
        assertEquals("手语视频：自我介绍", text(list, 0, R.id.tv_title));
        // Video rows show bare counts, without the 评 and 阅 suffixes used in the news rows.
        assertEquals("2", text(list, 0, R.id.tv_msg));
        assertEquals("1", text(list, 0, R.id.tv_zan));
        list.getChildAt(1).performClick();
        Intent intent = next(activity);
        assertEquals(NewsVideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("article_id"));
        assertEquals("手语课堂", intent.getStringExtra("cate"));
    }

    @Test
    public void videoScrollingToTheEndLoadsTheNextPage() throws Exception {
        addArticles(server, "144", "视频", 10);
        HomeVideoNewsListActivity activity = open(HomeVideoNewsListActivity.class, "title", "视频");
        RecyclerView list = list(activity, 10);
        TestBackend.layout(list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("视频9", text(list, 11, R.id.tv_title));
    }
    @Test
    public void newsReloadsOnTheConvenientTelBroadcast() throws Exception {
        HomeNewsListActivity activity = open(HomeNewsListActivity.class, "title", "新闻资讯");
        RecyclerView list = list(activity, 2);
        TestBackend.waitForLoadEnd(list);
        server.store().find("articles", "article_id", "1").put("title", "广场又改名了");
        // The news list must reload on this action and show the new title.
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.updata.CONVENIENT_TEL");
        TestBackend.waitFor(() -> "广场又改名了".equals(((HomePageNewsListAdapter) list.getAdapter()).getData().get(0).getTitle()));
        // BroadcastManager is reached through getInstance, so the action is removed here and does
        // not carry its receivers into later tests.
        BroadcastManager.getInstance(activity).destroy("com.valnora.laifucun.updata.CONVENIENT_TEL");
    }

    @Test
    public void newsEmptyPageEndsTheList() throws Exception {
        String path = "app/my_news/get_news_list";
        BackendServer.Handler news = server.handler(path);
        // Wraps the real handler: an answer whose data has no "list" key gets an empty array, and
        // answers that already have rows pass through unchanged.
        server.route(path, req -> {
            JSONObject answer = (JSONObject) news.handle(req);
            answer.getJSONObject("data").putIfAbsent("list", new JSONArray());
            return answer;
        });
        try {
            HomeNewsListActivity activity = open(HomeNewsListActivity.class, "title", "新闻资讯");
            // The list has to reach its end state after the two seeded rows; if the empty page did
            // not end it, this wait would not finish.
            TestBackend.waitForLoadEnd(list(activity, 2));
        } finally {
            // The original handler is put back even when the wait fails, so this route does not
            // outlive the test.
            server.route(path, news);
        }
    }

    @Test
    public void closedListsLetGoOfTheConvenientTelBroadcast() throws Exception {
        // Both screens are opened with the same title, each is allowed to finish loading, and each
        // is destroyed before the next one opens.
        for (Class<? extends Activity> type : Arrays.asList(HomeNewsListActivity.class, HotHeadLinesListActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type,
                    new Intent(RuntimeEnvironment.getApplication(), type).putExtra("title", "新闻资讯")).setup();
            TestBackend.waitForLoadEnd(list(screen.get(), 2));
            screen.destroy();
        }
        // The private receivers map is read by reflection; the action must still be a key whose
        // list is empty, because a missing key would make get return null and throw.
        Field f = BroadcastManager.class.getDeclaredField("receivers");
        f.setAccessible(true);
        Map<?, ?> receivers = (Map<?, ?>) f.get(BroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        assertEquals(0, ((List<?>) receivers.get("com.valnora.laifucun.updata.CONVENIENT_TEL")).size());
    }

    @Test
    public void videoPullRefreshShowsNewRows() throws Exception {
        HomeVideoNewsListActivity activity = open(HomeVideoNewsListActivity.class, "title", "视频");
        RecyclerView list = list(activity, 2);
        TestBackend.waitForLoadEnd(list);
        // Article "7" is the first video row, which this change should replace after the refresh.
        server.store().find("articles", "article_id", "7").put("title", "自我介绍（新版）");
        activity.onRefresh();
        TestBackend.waitFor(() -> "自我介绍（新版）".equals(((HomePageVideoListAdapter) list.getAdapter()).getData().get(0).getTitle()));
    }
}
