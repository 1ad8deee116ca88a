/*
 * Robolectric tests that drive the headlines list and the news search screen against a stub
 * backend. setUp starts that backend fresh and stores the signed-in user id in shared preferences.
 * Each test opens its screen through a helper that waits for the first load to finish. It then
 * clicks tabs, rows or the search button and polls the adapter or views until the expected rows
 * appear. Tests that add articles or edit rows do so in the server's store before or between
 * loads, so what the screens show must come from new backend requests.
 */
package com.valnora.sunshine.home;

import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.home.HomeHelper.addArticles;
import static com.valnora.sunshine.home.HomeHelper.next;
import static com.valnora.sunshine.home.HomeHelper.open;
import static com.valnora.sunshine.home.HomeHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.HomeNewsSearchListActivity;
import com.valnora.sunshine.actview.HotHeadLinesListActivity;
import com.valnora.sunshine.actview.NewsDetailsActivity;
import com.valnora.sunshine.adapter.HomePageNewsListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The hot headlines with their category tabs, and the news search. */
@RunWith(RobolectricTestRunner.class)
public class HotHeadLinesAndSearchTest {
    /**
     * Backend for the current test; setUp replaces it, and tests seed or edit its store directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Screens read the user id "1" from shared preferences, so it has to be stored before any
        // activity opens.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        // DialogHelper is reached through a shared instance, so closing it after each test keeps a
        // dialog opened in one test from reaching the next.
        DialogHelper.getInstance().close();
    }

    /**
     * Returns only once the first row shows the expected first article and the list has finished
     * loading, so later clicks and refreshes do not race the first load.
     */
    private HotHeadLinesListActivity headlines() throws Exception {
        HotHeadLinesListActivity activity = HomeHelper.open(HotHeadLinesListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> "桃源村新建文化广场落成".equals(text(list, 0, R.id.tv_title)));
        TestBackend.waitForLoadEnd(list);
        return activity;
    }

    @Test
    public void headlinesShowTheCategoriesAndTheFirstOnesNews() throws Exception {
        HotHeadLinesListActivity activity = headlines();
        ViewGroup tabs = activity.findViewById(R.id.ll_top_body);
        assertEquals(5, tabs.getChildCount());
        assertEquals("乡村振兴", text(tabs.getChildAt(1), R.id.tv_name));
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.view_line).getVisibility());
        // The adapter's count minus one must be 2: the first category yields two news rows, and
        // the count holds one row beyond them.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1);
    }

    @Test
    public void headlinesTabShowsItsCategory() throws Exception {
        HotHeadLinesListActivity activity = headlines();
        ViewGroup tabs = activity.findViewById(R.id.ll_top_body);
        // Clicking the second tab must load that category's news and move the underline from tab 0
        // to tab 1.
        tabs.getChildAt(1).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> "特色产业带动村民增收".equals(text(list, 0, R.id.tv_title)));
        assertEquals(View.INVISIBLE, tabs.getChildAt(0).findViewById(R.id.view_line).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.view_line).getVisibility());
        list.getChildAt(0).performClick();
        Intent intent = next(activity);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the tapped article's id and the name of the selected tab, not the
        // first tab's name.
        assertEquals("3", intent.getStringExtra("article_id"));
        assertEquals("乡村振兴", intent.getStringExtra("cate"));
    }

    @Test
    public void headlinesPageAndRefresh() throws Exception {
        addArticles(server, "141", "头条", 10);
        HotHeadLinesListActivity activity = headlines();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        HomePageNewsListAdapter adapter = (HomePageNewsListAdapter) list.getAdapter();
        // Two seeded articles plus the ten added ones give 12 rows, and the tenth added, "头条9",
        // ends up at index 11; polling covers however many loads that takes.
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
        assertEquals("头条9", adapter.getData().get(11).getTitle());
        // Renames article 2 in the store so the refresh below can only pass by fetching again;
        // that article sits at index 1 in the list.
        server.store().find("articles", "article_id", "2").put("title", "春耕开始了");
        activity.onRefresh();
        TestBackend.waitFor(() -> "春耕开始了".equals(adapter.getData().get(1).getTitle()));
    }

    private HomeNewsSearchListActivity search(String word) throws Exception {
        HomeNewsSearchListActivity activity = open(HomeNewsSearchListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The default listing must finish before the keyword is entered, otherwise its late result
        // could overwrite the search result.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 2);
        TestBackend.waitForLoadEnd(list);
        ((EditText) activity.findViewById(R.id.et_search)).setText(word);
        activity.findViewById(R.id.tv_search).performClick();
        return activity;
    }

    @Test
    public void searchShowsTheMatchingNews() throws Exception {
        HomeNewsSearchListActivity activity = search("广场");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A count of two here is the single matching article plus the list's extra row.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("桃源村新建文化广场落成", text(list, 0, R.id.tv_title));
        list.getChildAt(0).performClick();
        assertEquals("1", next(activity).getStringExtra("article_id"));
    }

    @Test
    public void searchKeepsTheKeywordOnRefreshAndLoadMore() throws Exception {
        addArticles(server, "141", "广场舞", 10);
        addArticles(server, "141", "其他", 10);
        HomeNewsSearchListActivity activity = search("广场");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        HomePageNewsListAdapter adapter = (HomePageNewsListAdapter) list.getAdapter();
        // First search page: index 0 is the seeded matching article and indices 1 to 9 are "广场舞0"
        // to "广场舞8", ten rows; the "其他" articles never match.
        TestBackend.waitFor(() -> adapter.getData().size() == 10 && adapter.getData().get(1).getTitle().equals("广场舞0"));
        TestBackend.waitForLoadEnd(list);
        server.store().find("articles", "title", "广场舞0").put("title", "广场舞新");
        // Refresh must repeat the same keyword: the count stays at 10 and row 1 shows the renamed
        // title.
        activity.onRefresh();
        TestBackend.waitFor(() -> adapter.getData().size() == 10 && adapter.getData().get(1).getTitle().equals("广场舞新"));
        // Laying out the list reaches its end and loads the next page, which must still be
        // filtered: 10 + 1 = 11 rows, the last being "广场舞9".
        TestBackend.layout(list);
        TestBackend.waitFor(() -> adapter.getData().size() == 11);
        assertEquals("广场舞9", adapter.getData().get(10).getTitle());
    }

    @Test
    public void searchWithoutAWordShowsItsMessage() throws Exception {
        // A keyword of only spaces counts as empty and gives the message toast instead of a
        // search.
        HomeNewsSearchListActivity activity = search("  ");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_body_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
