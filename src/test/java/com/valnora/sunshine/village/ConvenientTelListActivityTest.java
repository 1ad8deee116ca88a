/*
 * Tests the village phone-number list for village 101, where the stub store holds four numbers and
 * the list shows three. The is_station extra decides whether rows offer a delete button. A delete
 * by the head removes the row both on screen and in the store. The server refuses the delete once
 * the village's station user is someone other than the signed-in user.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ConvenientTelListActivity;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConvenientTelListActivityTest {
    private BackendServer server;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("1");
    }

    @After
    public void tearDown() {
        // Closes the shared dialog helper after each test so no open dialog carries over into the
        // next one.
        DialogHelper.getInstance().close();
    }

    private void start(String isStation) throws Exception {
        ConvenientTelListActivity activity = open(ConvenientTelListActivity.class, "s_id", "101", "is_station", isStation);
        list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Lays out the recycler view so that getChildAt returns row views.
        TestBackend.layout(list);
    }

    @Test
    public void loadShowsTheVillagesNumbersWithoutDeleteForResidents() throws Exception {
        start("0");
        assertEquals("卫生室", TestBackend.text(list.getChildAt(1), R.id.tv_name));
        assertEquals("0571-88880002", TestBackend.text(list.getChildAt(1), R.id.tv_mobile));
        // With is_station 0, the row's delete button is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_del).getVisibility());
    }

    @Test
    public void theHeadDeletesANumber() throws Exception {
        start("1");
        list.getChildAt(1).findViewById(R.id.tv_del).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("village_tels", "id", "2"));
    }

    @Test
    public void theServerRefusesADeleteByANonHead() throws Exception {
        start("1");
        // Setting station_user_id to 11 means user 1 is no longer the head on the server, though
        // the screen still offers delete; all four stored numbers remain.
        server.store().find("village_infos", "cun_id", "101").put("station_user_id", "11");
        list.getChildAt(0).findViewById(R.id.tv_del).performClick();
        TestBackend.waitFor(() -> "只有村站长可以删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.store().table("village_tels").size());
    }
}
