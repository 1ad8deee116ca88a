/*
 * Robolectric tests of the ledger list screen, which groups entries by day. Each test signs in a
 * backend user and opens the screen through start. start waits until the outer list holds the
 * expected number of days and the no-data view agrees, then lays the list out so its rows exist.
 * Rows and their nested entry lists are then read directly, and the effect of a deletion is
 * checked in the backend store.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.RememberFeelingsListActivity;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RememberFeelingsListActivityTest {

    @After
    public void tearDown() {
        // DialogHelper is a shared instance, so a dialog left open by one test is closed here
        // before the next test runs.
        DialogHelper.getInstance().close();
    }

    /**
     * days is both the expected adapter count and what decides the no-data view: start(0) waits
     * for tv_nodata VISIBLE, while start(2) waits for two day rows with tv_nodata GONE.
     */
    private RecyclerView start(int days) throws Exception {
        RememberFeelingsListActivity activity = open(RememberFeelingsListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == days
                && activity.findViewById(R.id.tv_nodata).getVisibility() == (days == 0 ? View.VISIBLE : View.GONE));
        // Before a layout pass the RecyclerView has no child views, so getChildAt would return
        // null.
        TestBackend.layout(list);
        return list;
    }

    @Test
    public void loadShowsTheLedgerByDayNewestFirst() throws Exception {
        Village.signIn("1");
        RecyclerView list = start(2);
        // Child 0 must be the newest day, and its header carries that day's income and expense
        // totals.
        View day = list.getChildAt(0);
        assertEquals("2026-12-10 星期四", text(day, R.id.tv_time));
        assertEquals("¥320.00", text(day, R.id.tv_shouru));
        assertEquals("¥45.50", text(day, R.id.tv_zhichu));
        // Each day row holds its own nested RecyclerView, which needs its own layout pass before
        // its entries can be read.
        RecyclerView entries = day.findViewById(R.id.recyclerView);
        TestBackend.layout(entries);
        // Income entries show with a plus sign and expenses with a minus sign, matching the two
        // totals in the day header.
        assertEquals("+320.00", text(entries.getChildAt(0), R.id.tv_money));
        assertEquals("-45.50", text(entries.getChildAt(1), R.id.tv_money));
    }

    @Test
    public void longPressDeletesAnEntry() throws Exception {
        BackendServer server = Village.signIn("1");
        RecyclerView list = start(2);
        RecyclerView entries = list.getChildAt(0).findViewById(R.id.recyclerView);
        TestBackend.layout(entries);
        // Long-pressing the second entry of the first day deletes it; the success toast is awaited
        // before the store is checked.
        entries.getChildAt(1).findViewById(R.id.item).performLongClick();
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("village_ledger", "id", "2"));
    }

    @Test
    public void aUserWithoutEntriesSeesNoData() throws Exception {
        // User "2" has no ledger rows, so start(0) is itself the assertion: it only returns once
        // the list is empty and the no-data view is shown.
        Village.signIn("2");
        start(0);
    }
}
