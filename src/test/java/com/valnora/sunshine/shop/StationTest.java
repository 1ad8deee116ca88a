/*
 * Robolectric tests for the station screen (ApplicantEntityMyCunActivity) and the screens it
 * opens, run against the in-process BackendServer that TestBackend starts. Each test sets user_id
 * 1 in shared preferences and opens a screen. It then waits for the backend reply to fill the
 * screen and asserts on views, toasts, started intents or rows changed in server.store(). Several
 * tests edit the store before opening a screen, because a screen reads its row only when it loads.
 * tearDown clears the dialog and broadcast singletons so that state from one test does not reach
 * the next.
 */
package com.valnora.sunshine.shop;

import static com.valnora.sunshine.shop.Screens.started;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ApplicantEntityInvitationListActivity;
import com.valnora.sunshine.actview.ApplicantEntityMsgListActivity;
import com.valnora.sunshine.actview.ApplicantEntityMyCunActivity;
import com.valnora.sunshine.actview.ApplicantEntityMyCunSetActivity;
import com.valnora.sunshine.actview.ApplicantEntityProfitListctivity;
import com.valnora.sunshine.actview.MyWalletActivity;
import com.valnora.sunshine.actview.OperationCenterQueryActivity;
import com.valnora.sunshine.actview.OperationCenterResultActivity;
import com.valnora.sunshine.actview.PreferredStoreActivity;
import com.valnora.sunshine.actview.WholesaleShopActivity;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogAddressAdd;
import com.valnora.sunshine.widget.MyDialogTwo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StationTest {
    /**
     * Backend for the current test; its store is read and edited directly, both to set up cases
     * and to check what a submit wrote.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Screens send the user_id kept in preferences, so requests act for the store's user 1
        // unless a test overrides it.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        // DialogHelper and BroadcastManager are process-wide singletons, so a dialog left open or
        // a receiver still registered for the update action would otherwise carry over into the
        // next test.
        DialogHelper.getInstance().close();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy("com.valnora.laifucun.updata.applicant_entity_my_cun");
    }

    /**
     * Opens the station through setup() and returns only once both the id text and the unread
     * badge are shown, since both come from a backend reply that arrives after creation.
     */
    private ApplicantEntityMyCunActivity station() throws Exception {
        final ApplicantEntityMyCunActivity activity = Robolectric.buildActivity(ApplicantEntityMyCunActivity.class).setup().get();
        TestBackend.waitFor(() -> text(activity, R.id.tv_id).length() > 0
                && activity.findViewById(R.id.tv_message_num).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void stationShowsNumberAddressAndUnreadBadge() throws Exception {
        ApplicantEntityMyCunActivity activity = station();
        // Expected values come from the store's station row for user 1.
        assertEquals("编号：879", text(activity, R.id.tv_id));
        assertEquals("浙江省杭州市桐庐县桃源村", text(activity, R.id.tv_address));
        assertEquals("1", text(activity, R.id.tv_message_num));
    }

    @Test
    public void stationRowsOpenTheirScreens() throws Exception {
        ApplicantEntityMyCunActivity activity = station();
        // ids and screens are parallel arrays: the row at index i must start the screen at index
        // i, so both must keep the same length and order.
        int[] ids = {R.id.text_right, R.id.ll_body1, R.id.ll_body2, R.id.ll_body3, R.id.ll_body5, R.id.ll_body7};
        Class<?>[] screens = {ApplicantEntityMyCunSetActivity.class, ApplicantEntityMsgListActivity.class,
                ApplicantEntityProfitListctivity.class, PreferredStoreActivity.class, WholesaleShopActivity.class,
                MyWalletActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), started(activity));
        }
        // This row starts no screen and only shows a toast, so it is checked apart from the loop.
        activity.findViewById(R.id.ll_body4).performClick();
        assertEquals("功能待开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteFollowsTheOperationCentreState() throws Exception {
        ApplicantEntityMyCunActivity activity = station();
        // In the store's starting state for user 1, the invite row first asks for confirmation
        // through a MyDialogTwo, and only the yes button starts the query screen.
        activity.findViewById(R.id.ll_body6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(MyDialogTwo.class, dialog.getClass());
        dialog.findViewById(R.id.tv_yes).performClick();
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationCenterQueryActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("县运营中心主任须遵守平台协议，诚信经营。", query.getStringExtra("xieyi"));

        // Setting is_yun to 2 changes which screen the invite row opens; the broadcast makes the
        // station that is already open reload its info, without which the old state would still be
        // used.
        server.store().find("stations", "user_id", "1").put("is_yun", "2");
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.updata.applicant_entity_my_cun");
        // The click is repeated inside the wait because the reload ends at an unknown time; each
        // round consumes any started intent, and the wait ends once a click opens the invitation
        // list.
        TestBackend.waitFor(() -> {
            activity.findViewById(R.id.ll_body6).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && ApplicantEntityInvitationListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void inviteBeforeTheInfoHasLoadedIsIgnored() throws Exception {
        // The store has no user 999, so the backend answers with an error toast and the station
        // info never loads.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "999");
        ApplicantEntityMyCunActivity activity = Robolectric.buildActivity(ApplicantEntityMyCunActivity.class).setup().get();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.ll_body6).performClick();
        // With no info loaded, the invite row must start nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inviteUnderReviewOrRefusedOpensTheResult() throws Exception {
        // With is_yun 1, the invite row goes straight to the result screen with type "0", and no
        // dialog is shown.
        server.store().find("stations", "user_id", "1").put("is_yun", "1");
        ApplicantEntityMyCunActivity activity = station();
        activity.findViewById(R.id.ll_body6).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationCenterResultActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("0", review.getStringExtra("type"));
        // is_yun 3 and jujue_reason are only read on the next load, so a new station is opened;
        // the result screen built from its intent shows the refusal title and the stored reason.
        server.store().find("stations", "user_id", "1").put("is_yun", "3");
        server.store().find("stations", "user_id", "1").put("jujue_reason", "资料不完整");
        activity = station();
        activity.findViewById(R.id.ll_body6).performClick();
        Intent refused = shadowOf(activity).getNextStartedActivity();
        OperationCenterResultActivity shown = Robolectric.buildActivity(OperationCenterResultActivity.class, refused).setup().get();
        assertEquals("您的申请未通过", text(shown, R.id.tv_title));
        assertEquals("资料不完整", text(shown, R.id.tv_des));
    }

    @Test
    public void operationCentreApplicationGoesToReview() throws Exception {
        // The text arrives as the "xieyi" extra, the same extra the station screen sends, and is
        // shown as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationCenterQueryActivity.class);
        intent.putExtra("xieyi", "协议内容");
        OperationCenterQueryActivity activity = Robolectric.buildActivity(OperationCenterQueryActivity.class, intent).setup().get();
        assertEquals("协议内容", text(activity, R.id.tv_xieyi));
        activity.findViewById(R.id.tv_submit).performClick();
        // Submitting before an area is chosen is caught on the screen, so the toast is checked at
        // once.
        assertEquals("请选择可申请的区县", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_city).performClick();
        DialogAddressAdd dialog = (DialogAddressAdd) ShadowDialog.getLatestDialog();
        // Confirming the address dialog loads the areas for the chosen city; two are expected.
        dialog.findViewById(R.id.tv_yes).performClick();
        final androidx.recyclerview.widget.RecyclerView areas = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> areas.getAdapter().getItemCount() == 2);
        // The RecyclerView needs a layout pass before getChildAt returns rows that can be clicked.
        TestBackend.layout(areas);
        // Row 1 is an area that already has a centre, so it is refused with a toast; row 0 is free
        // and becomes the chosen area.
        areas.getChildAt(1).performClick();
        assertEquals("该区县已有运营中心", ShadowToast.getTextOfLatestToast());
        areas.getChildAt(0).performClick();
        assertEquals("西湖区", text(activity, R.id.tv_area));
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_name)).setText("张大山");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        activity.findViewById(R.id.tv_submit).performClick();
        // An accepted submit closes the screen and starts the result screen. The backend sets the
        // user's is_yun to 1, the same under-review state as above. It also stores the application
        // with paddlist joined from province, city and area, here 浙江省 + 杭州市 + 西湖区.
        TestBackend.waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationCenterResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", Store.str(server.store().find("stations", "user_id", "1"), "is_yun"));
        assertEquals("浙江省杭州市西湖区", Store.str(server.store().first("center_applies"), "paddlist"));
        OperationCenterResultActivity shown = Robolectric.buildActivity(OperationCenterResultActivity.class, result).setup().get();
        assertEquals("您的申请正在审核中", text(shown, R.id.tv_title));
    }

    @Test
    public void stationSettingsSaveAndNotify() throws Exception {
        // A one-element array lets the anonymous receiver record the broadcast, since a captured
        // local boolean could not be reassigned.
        final boolean[] notified = {false};
        // The receiver is registered before the settings screen opens so that the update broadcast
        // sent on save is caught; tearDown destroys this registration.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction("com.valnora.laifucun.updata.applicant_entity_my_cun",
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        notified[0] = true;
                    }
                });
        final ApplicantEntityMyCunSetActivity activity = Robolectric.buildActivity(ApplicantEntityMyCunSetActivity.class).setup().get();
        final EditText name = activity.findViewById(R.id.et_name);
        // The name field is filled only from the load reply, so the test waits for the stored name
        // before editing it.
        TestBackend.waitFor(() -> "桃源村服务站".equals(name.getText().toString()));
        name.setText("桃源村便民服务站");
        activity.findViewById(R.id.tv_submit).performClick();
        // Success needs both the screen closing and the update broadcast; the store then holds the
        // new name.
        TestBackend.waitFor(() -> activity.isFinishing() && notified[0]);
        assertEquals("桃源村便民服务站", Store.str(server.store().find("stations", "user_id", "1"), "name"));
    }

    @Test
    public void profitsInvitationsAndWholesaleLoad() throws Exception {
        // PreferredStoreTest.open builds each list screen and waits for the given number of rows
        // in its RecyclerView, here two each.
        PreferredStoreTest.open(ApplicantEntityProfitListctivity.class, R.id.recyclerView, 2);
        PreferredStoreTest.open(WholesaleShopActivity.class, R.id.recyclerView, 2);
        final ApplicantEntityInvitationListActivity invitations =
                PreferredStoreTest.open(ApplicantEntityInvitationListActivity.class, R.id.recyclerView, 2);
        assertEquals("李小花", text(PreferredStoreTest.row(invitations, R.id.recyclerView, 0), R.id.tv_title));
        // The second tab loads a different list into the same RecyclerView; its first row is
        // checked by its money value rather than by the invitee title.
        invitations.findViewById(R.id.tv_tab_2).performClick();
        TestBackend.waitFor(() -> PreferredStoreTest.adapter(invitations, R.id.recyclerView).getData().size() == 2);
        assertEquals("5.00", text(PreferredStoreTest.row(invitations, R.id.recyclerView, 0), R.id.tv_money));
    }
}
