/*
 * Robolectric tests for the comment list of article 7: newest-first loading, paging on scroll,
 * sending a comment from the list and the empty-comment message. open7 opens the list, waits for a
 * given row count, then lays the list out so its rows exist as views. send fills and submits
 * whatever dialog was opened last, so a click that opens the comment dialog must come first. One
 * test also keeps a details screen for the same article open to check that its counter reloads.
 */
package com.valnora.sunshine.home;

import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.home.HomeHelper.open;
import static com.valnora.sunshine.home.HomeHelper.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.NewsDetailsCommentListActivity;
import com.valnora.sunshine.actview.NewsVideoDetailsActivity;
import com.valnora.sunshine.adapter.NewsDetailsCommentAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsCommentListActivityTest {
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

    /**
     * Waits for exactly the given number of rows, then lays the list out; that layout can also
     * reach the list's end and start a next page, which the paging test relies on.
     */
    private NewsDetailsCommentAdapter open7(int rows) throws Exception {
        NewsDetailsCommentListActivity activity = open(NewsDetailsCommentListActivity.class, "article_id", "7");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        NewsDetailsCommentAdapter adapter = (NewsDetailsCommentAdapter) list.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == rows);
        TestBackend.layout(list);
        return adapter;
    }

    /**
     * Acts on the latest dialog, so it must follow the click that opens the comment dialog.
     */
    private void send(String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(words);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void loadShowsTheCommentsNewestFirst() throws Exception {
        NewsDetailsCommentAdapter adapter = open7(2);
        // Article 7 has two seeded comments, and the newer one comes first.
        assertEquals("讲得很清楚", adapter.getData().get(0).getContent());
        assertEquals("张大山", adapter.getData().get(0).getNickname());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 10; i++) {
            JSONObject c = new JSONObject();
            c.put("id", "");
            c.put("article_id", "7");
            c.put("user_id", "2");
            c.put("content", "评论" + i);
            // Each comment is added through the store's insert with "id" as the key column and an
            // empty id value.
            server.store().insert("article_comments", "id", c);
        }
        // The ten new comments fill the first page of 10 rows.
        NewsDetailsCommentAdapter adapter = open7(10);
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
        // The next page adds the two seeded comments: 10 + 2 = 12, with the older seeded one,
        // "学会了", last at index 11.
        assertEquals("学会了", adapter.getData().get(11).getContent());
    }

    @Test
    public void commentIsAppendedAndTheDetailsReload() throws Exception {
        // The details screen is opened first and stays alive, so its counter can be checked after
        // a comment is sent from the list.
        NewsVideoDetailsActivity details = NewsDetailsActivityTest.details(NewsVideoDetailsActivity.class, "7", "手语视频：自我介绍");
        NewsDetailsCommentListActivity activity = open(NewsDetailsCommentListActivity.class, "article_id", "7");
        NewsDetailsCommentAdapter adapter = (NewsDetailsCommentAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 2);
        activity.findViewById(R.id.tv_comment).performClick();
        send("再来一个");
        // Two seeded comments plus the new one give 3 on the details screen, so sending from the
        // list must make the details screen reload.
        TestBackend.waitFor(() -> "3".equals(text(details.getWindow().getDecorView(), R.id.china_rands_pinglun)));
        TestBackend.waitFor(() -> adapter.getData().size() == 3);
        // The list reloads as well, with the new comment at the top.
        assertEquals("再来一个", adapter.getData().get(0).getContent());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCommentShowsItsMessage() throws Exception {
        NewsDetailsCommentListActivity activity = open(NewsDetailsCommentListActivity.class, "article_id", "7");
        activity.findViewById(R.id.tv_comment).performClick();
        send("");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Only the two seeded comments are still stored.
        assertEquals(2, server.store().filter("article_comments", "article_id", "7").size());
    }
}
