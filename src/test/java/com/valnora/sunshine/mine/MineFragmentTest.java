/*
 * Robolectric tests drive the Mine tab of MainActivity against a stub backend that
 * TestBackend.start() brings up before each test. A test writes user_id, and sometimes
 * station_flag, into shared preferences, then builds MainActivity, clicks the last tab and keeps
 * the MineFragment's root view. Because answers arrive asynchronously, each test polls with
 * TestBackend.waitFor before it reads texts or the intents captured by the activity's shadow.
 * Tests change rows through server.store() so that a later load returns different data. tearDown
 * closes the shared DialogHelper after every test.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.MineInforMationActivity;
import com.valnora.sunshine.actview.MineInforMationCertificationActivity;
import com.valnora.sunshine.actview.MineInforMationCertificationCompleteActivity;
import com.valnora.sunshine.actview.MyCouponCollectionListActivity;
import com.valnora.sunshine.actview.MyIntegralListActivity;
import com.valnora.sunshine.actview.MyInvitationListActivity;
import com.valnora.sunshine.actview.MyWalletActivity;
import com.valnora.sunshine.actview.OrderListActivity;
import com.valnora.sunshine.actview.PosterActivity;
import com.valnora.sunshine.actview.SettingActivity;
import com.valnora.sunshine.actview.UserHomePageActivity;
import com.valnora.sunshine.actview.fragment.MineFragment;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Kept so tests can edit the stub store and make the next load return different data.
     */
    private BackendServer server;
    /**
     * Its shadow records every started intent, which tap() and the tests read one at a time.
     */
    private MainActivity main;
    /**
     * Root view of the MineFragment; it keeps its old value if no MineFragment is found after the
     * tab click.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // DialogHelper is reached through getInstance() rather than through an activity, so it is
        // closed after every test.
        DialogHelper.getInstance().close();
    }

    /** Starts MainActivity as the user, selects the Mine tab (the last one) and waits for both answers. */
    private void open(String userId) throws Exception {
        // The station test leaves station_flag unset and expects it to read "1" once the station
        // dialog has shown, so presetting it here matches the state after that dialog.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", userId);
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "station_flag", "1");
        showMineTab();
        // The name and the received-order count come from separate answers, so the wait needs both
        // to be non-empty; waiting on one could let asserts run before the other lands.
        TestBackend.waitFor(() -> !text(mine, R.id.tv_name).isEmpty() && !text(mine, R.id.tv_shou_num).isEmpty());
    }

    private void showMineTab() {
        // setup() takes the activity through create, start, resume and visible, so the tab bar
        // exists before it is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.ll_tab);
        // The Mine tab is the last child of ll_tab; idling the main looper lets the fragment
        // transaction commit and its view be created before the scan below.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(main.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * started by this click, or null if none was started.
     */
    private String tap(int id) {
        mine.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loadShowsTheProfileAndTheOrderCounts() throws Exception {
        open("1");
        assertEquals("张大山", text(mine, R.id.tv_name));
        assertEquals("桃源村", text(mine, R.id.tv_adds));
        assertEquals("1", text(mine, R.id.tv_id));
        assertEquals("2", text(mine, R.id.tv_fa_num));
        assertEquals("2", text(mine, R.id.tv_shou_num));
        // For user 1, ll_zz_center is expected to be hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_zz_center).getVisibility());
    }

    @Test
    public void theStationDialogShowsOnceAndDials() throws Exception {
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        showMineTab();
        // Another dialog can be the latest one first, so the wait also requires tv_phone in it and
        // that it is showing.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog station = ShadowDialog.getLatestDialog();
        // getRootView() moves into the dialog's own view tree, so text() reads the dialog's
        // tv_name and not the fragment's view with the same id.
        assertEquals("王站长", text(station.findViewById(R.id.tv_name).getRootView(), R.id.tv_name));
        assertEquals("1", SharedPrefUtility.getParam(main, "station_flag", ""));
        station.findViewById(R.id.tv_yes).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
    }

    @Test
    public void theMineBroadcastReloadsTheProfile() throws Exception {
        open("1");
        // The nickname change and moving order 1003 to status "2" should show after the reload:
        // the received count goes from 2 to 3 and the sent count from 2 to 1.
        server.store().find("users", "user_id", "1").put("nickname", "张山");
        server.store().find("order_history", "order_id", "1003").put("status", "2");
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.MINE");
        TestBackend.waitFor(() -> "张山".equals(text(mine, R.id.tv_name)) && "3".equals(text(mine, R.id.tv_shou_num)));
        assertEquals("1", text(mine, R.id.tv_fa_num));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        open("1");
        // tap() takes each intent off the queue, so every assert checks only the screen opened by
        // its own row.
        assertEquals(PosterActivity.class.getName(), tap(R.id.ll_share_web));
        assertEquals(MineInforMationActivity.class.getName(), tap(R.id.tv_edit_mine));
        assertEquals(MineInforMationActivity.class.getName(), tap(R.id.ll_my_info));
        assertEquals(MyWalletActivity.class.getName(), tap(R.id.ll_my_wallet));
        assertEquals(MyInvitationListActivity.class.getName(), tap(R.id.ll_my_invitation));
        assertEquals(MyCouponCollectionListActivity.class.getName(), tap(R.id.ll_coupon));
        assertEquals(MyIntegralListActivity.class.getName(), tap(R.id.ll_integral));
        // The homepage row is checked by hand because it also carries the user id in the
        // "_user_id" extra.
        mine.findViewById(R.id.ll_my_homepage).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("_user_id"));
    }

    @Test
    public void settingsOpenOnceWithTheVerificationStatus() throws Exception {
        open("1");
        mine.findViewById(R.id.ll_setting).performClick();
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("2", setting.getStringExtra("str_shiming"));
        // A second read returning null proves that one click started exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void orderEntriesOpenTheOrderListWithTheirState() throws Exception {
        open("1");
        // ids and states are paired by index: the i-th entry should open OrderListActivity with
        // states[i] as its "state" extra.
        int[] ids = {R.id.ll_shop_order, R.id.ll_shop_order_1, R.id.ll_shop_order_2, R.id.ll_shop_order_3, R.id.ll_shop_order_4};
        String[] states = {"0", "1", "2", "3", "8"};
        for (int i = 0; i < ids.length; i++) {
            mine.findViewById(ids[i]).performClick();
            Intent orders = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(states[i], orders.getStringExtra("state"));
        }
    }

    /**
     * Three cases in turn: user 1 opens the completed screen with id number and real name; user 2
     * opens the form with status "3"; after user 2's status becomes "1", nothing opens.
     */
    @Test
    public void theCardRowFollowsTheVerificationStatus() throws Exception {
        open("1");
        mine.findViewById(R.id.ll_my_card).performClick();
        Intent complete = shadowOf(main).getNextStartedActivity();
        assertEquals(MineInforMationCertificationCompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals("330122199001011234", complete.getStringExtra("id_number"));
        assertEquals("张大山", complete.getStringExtra("real_name"));

        // Calling open again builds a new MainActivity and replaces main and mine, so later
        // lookups use the fresh screen.
        open("2");
        mine.findViewById(R.id.ll_my_card).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(MineInforMationCertificationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("3", form.getStringExtra("status"));

        // Changed before reopening, so the reload reads status "1".
        server.store().find("users", "user_id", "2").put("status", "1");
        open("2");
        mine.findViewById(R.id.ll_my_card).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void theCardRowWaitsForTheProfile() throws Exception {
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "999");
        showMineTab();
        // The click comes right after the tab is shown, with no wait for user 999's profile, and
        // is expected to start nothing.
        mine.findViewById(R.id.ll_my_card).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
