/*
 * Tests three display screens for user 1 against the stub backend: coupons with their two tabs,
 * the points total with its ways to earn, and invitations with the invited users. Each test builds
 * its activity and waits for the asynchronous data. It then lays out the RecyclerView so row views
 * exist, and reads row text with TestBackend.text. setUp starts the backend again for each test,
 * so the expected counts and texts come from its starting data.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.TestBackend.layout;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MyCouponCollectionListActivity;
import com.valnora.sunshine.actview.MyIntegralListActivity;
import com.valnora.sunshine.actview.MyInvitationListActivity;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CouponIntegralInvitationTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    @Test
    public void couponsShowTheUnusedOnes() throws Exception {
        MyCouponCollectionListActivity activity = Robolectric.buildActivity(MyCouponCollectionListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter may not be attached on the first poll, so it is null-checked before its item
        // count is read.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("满50减5", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("¥5.00", text(list.getChildAt(0), R.id.tv_money));
        // Row 0 of the first tab shows title, amount formatted as ¥5.00, and the expiry date after
        // the 有效期至： prefix.
        assertEquals("有效期至：2099-12-31", text(list.getChildAt(0), R.id.tv_time));
    }

    @Test
    public void theSecondTabShowsUsedAndExpiredCoupons() throws Exception {
        MyCouponCollectionListActivity activity = Robolectric.buildActivity(MyCouponCollectionListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // tv_tab_2 reloads the list with used and expired coupons, three rows, each with its
        // status label.
        activity.findViewById(R.id.tv_tab_2).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        assertEquals("满20减3", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("已使用", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("已过期", text(list.getChildAt(1), R.id.tv_status));
    }

    @Test
    public void pointsShowTheTotalAndTheWaysToEarn() throws Exception {
        MyIntegralListActivity activity = Robolectric.buildActivity(MyIntegralListActivity.class).setup().get();
        // The total reads 13 and today shows as not signed; the wait is on the total, so the list
        // below is laid out after it.
        TestBackend.waitFor(() -> "13".equals(text(activity, R.id.tv_integral)));
        assertEquals("今日未签到", text(activity, R.id.tv_sign));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals("每日签到", text(list.getChildAt(0), R.id.tv_title));
        // The third way to earn is worth +10 and is marked 未完成.
        assertEquals("+10", text(list.getChildAt(2), R.id.tv_integral));
        assertEquals("未完成", text(list.getChildAt(2), R.id.tv_is_end));
    }

    @Test
    public void invitationsShowThePromoteInfoAndTheInvitedUsers() throws Exception {
        MyInvitationListActivity activity = Robolectric.buildActivity(MyInvitationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list and the header counts can arrive at different times, so the wait requires both.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2 && !text(activity, R.id.tv_invite_num).isEmpty());
        // The header reports two invited users and 20 points earned, and row 1 of the list is 王小明.
        assertEquals("已邀请 2 人", text(activity, R.id.tv_invite_num));
        assertEquals("获得积分 20", text(activity, R.id.tv_promote_integral));
        layout(list);
        assertEquals("王小明", text(list.getChildAt(1), R.id.tv_name));
    }
}
