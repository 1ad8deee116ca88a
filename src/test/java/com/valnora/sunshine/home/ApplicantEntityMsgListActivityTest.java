/*
 * Tests the message list screen against the stub backend, with user "1" stored in shared
 * preferences before any activity is built. open builds the activity, polls until the adapter
 * holds the expected number of rows, and then lays out the list so that row views exist. state
 * reads the read-state label of a visible row. The tests cover the first load, loading the next
 * page when scrolled to the end, and tapping a message, which shows it in a dialog and marks it
 * read both on screen and in the store.
 */
package com.valnora.sunshine.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ApplicantEntityMsgListActivity;
import com.valnora.sunshine.adapter.ApplicantEntityMsgListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicantEntityMsgListActivityTest {
    private BackendServer server;
    private RecyclerView list;
    private ApplicantEntityMsgListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Set before each test so every activity built afterwards loads the messages of this user.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        // DialogHelper is reached through getInstance as a single shared object, so its dialog is
        // closed after each test rather than left open for the next one.
        DialogHelper.getInstance().close();
    }

    private void open(int rows) throws Exception {
        ApplicantEntityMsgListActivity activity = Robolectric.buildActivity(ApplicantEntityMsgListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        adapter = (ApplicantEntityMsgListAdapter) list.getAdapter();
        // Rows arrive from the backend asynchronously, so this polls until the adapter holds
        // exactly the expected count.
        TestBackend.waitFor(() -> adapter.getData().size() == rows);
        // Forces a measure and layout pass; without it getChildAt returns null because no row
        // views have been created yet.
        TestBackend.layout(list);
    }

    private String state(int row) {
        TestBackend.layout(list);
        // getChildAt counts visible children, so a row index matches an adapter position only
        // while the list is scrolled to the top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void loadShowsTheUsersMessages() throws Exception {
        open(2);
        assertEquals("入驻申请已通过", adapter.getData().get(0).getTitle());
        assertEquals("未读", state(0));
        assertEquals("已读", state(1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Adds ten messages for user "1" to the two seeded ones, which pushes the total past a
        // first page of ten.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("id", "");
            row.put("user_id", "1");
            row.put("title", "消息" + i);
            server.store().insert("member_messages", "id", row);
        }
        open(10);
        // After the first ten rows are laid out, the list reaches its end and loads the next page;
        // 2 seeded plus 10 inserted gives 12, and the last row is the last one inserted.
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
        assertEquals("消息9", adapter.getData().get(11).getTitle());
    }

    @Test
    public void tappingAMessageReadsIt() throws Exception {
        open(2);
        list.getChildAt(0).performClick();
        // Marking a message read goes through the backend, so the label is polled until it changes
        // from 未读 to 已读.
        TestBackend.waitFor(() -> "已读".equals(state(0)));
        assertEquals("入驻申请已通过", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The store row itself must now carry is_read "1", not only the label on screen.
        assertEquals("1", server.store().find("member_messages", "id", "1").getString("is_read"));
    }
}
