/*
 * Signs in as user "2" before each test and closes open dialogs after it. The result screen is
 * opened directly with type, reason and village extras: a pending result offers no resubmit, and a
 * rejected one reopens the query screen for the same village. The query screen is checked against
 * a seeded application. The full flow goes from the residents screen through query and form, each
 * screen built from the intent the previous one started, and ends with a pending application in
 * the store. A wrong verification code leaves the applications table empty.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.VillageHeadApplyActivity;
import com.valnora.sunshine.actview.VillageHeadApplyQueryActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsResultActivity;
import com.valnora.sunshine.adapter.VillageHeadApplyQueryListAdapter;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The station-head application: query, form and result screens. */
@RunWith(RobolectricTestRunner.class)
public class VillageHeadApplyTest {
    /**
     * Assigned in setUp; tests seed and inspect its store directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // User "2" starts without a village; tests that need one assign it in the store.
        server = Village.signIn("2");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    @Test
    public void pendingResultShowsNoResubmit() {
        // Type "0" with an empty reason is the pending case, where the submit button stays GONE.
        VillageLocalResidentsResultActivity activity = open(VillageLocalResidentsResultActivity.class,
                "type", "0", "des", "", "s_id", "102");
        assertEquals("审核中", text(activity, R.id.tv_title_body));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void rejectedResultResubmitsForTheSameVillage() {
        VillageLocalResidentsResultActivity activity = open(VillageLocalResidentsResultActivity.class,
                "type", "1", "des", "资料不全", "s_id", "102");
        // The rejection reason is shown after a fixed prefix.
        assertEquals("拒绝原因：资料不全", text(activity, R.id.tv_des));
        activity.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VillageHeadApplyQueryActivity.class.getName(), next.getComponent().getClassName());
        // The village passed in as s_id travels on to the query screen, so the new application is
        // for the same village.
        assertEquals("102", next.getStringExtra("s_id"));
    }

    @Test
    public void queryShowsTheStationsAndMyApplication() throws Exception {
        JSONObject apply = new JSONObject();
        apply.put("user_id", "2");
        apply.put("cun_id", "102");
        // Status "3" is shown as the rejected state on the query screen.
        apply.put("status", "3");
        server.store().table("village_station_applies").add(apply);
        VillageHeadApplyQueryActivity activity = open(VillageHeadApplyQueryActivity.class, "s_id", "102");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        VillageHeadApplyQueryListAdapter adapter = (VillageHeadApplyQueryListAdapter) list.getAdapter();
        // The query loads asynchronously; two stations in the adapter means both lists have
        // arrived.
        TestBackend.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("桃源村", adapter.getData().get(0).getCun_name());
        // The count label reports the same two stations held in the adapter.
        assertEquals("已有2个村服务站", text(activity, R.id.tv_service_count));
        assertEquals("我的申请：已拒绝", text(activity, R.id.tv_status));
    }

    /** Picks a licence photo, fills the form with the code and sends it. */
    private void submit(VillageHeadApplyActivity form, String code) throws Exception {
        // The form is first given TestBackend.waitForToken, then a licence photo is picked before
        // any field is filled.
        TestBackend.waitForToken(form);
        TestBackend.pick(form, R.id.iv_photo);
        // ids and values are parallel arrays: values[i] goes into ids[i], so the code, last in
        // values, lands in et_yan.
        int[] ids = {R.id.et_name, R.id.et_mobile, R.id.et_age, R.id.et_mt, R.id.et_address, R.id.et_yan};
        String[] values = {"李小花", "13800000002", "36", "汉族", "杏花村12号", code};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        ((RadioButton) form.findViewById(R.id.rb_woman)).setChecked(true);
        // All six fields, the photo and the gender are set before this single submit.
        form.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void applyFromTheResidentsScreenIsStoredAndPending() throws Exception {
        // Putting user "2" into village 102 makes the residents screen offer the application.
        server.store().find("users", "user_id", "2").put("cun_id", "102");
        VillageLocalResidentsActivity residents = open(VillageLocalResidentsActivity.class, "s_id", "102", "c_name", "杏花村");
        // The apply label only reads this once the screen has loaded and found no head and no
        // application.
        TestBackend.waitFor(() -> "申请村站长".equals(text(residents, R.id.tv_sq_zz)));
        residents.findViewById(R.id.tv_sq_zz).performClick();
        VillageHeadApplyQueryActivity query = Robolectric.buildActivity(VillageHeadApplyQueryActivity.class,
                shadowOf(residents).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> query.findViewById(R.id.btn_apply).getVisibility() == View.VISIBLE);
        // btn_apply is clicked only after it became VISIBLE, which happens once the query data has
        // loaded.
        query.findViewById(R.id.btn_apply).performClick();
        VillageHeadApplyActivity form = Robolectric.buildActivity(VillageHeadApplyActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        // Submitting the empty form first must stop at the first check, the missing name.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The server keeps the code it issued to user "2" in the station_apply_codes map; the test
        // reads it back to send the right code.
        TestBackend.waitFor(() -> server.store().map("station_apply_codes").containsKey("2"));
        submit(form, server.store().map("station_apply_codes").get("2"));
        // The form finishes itself once the application has been accepted.
        TestBackend.waitFor(form::isFinishing);
        JSONObject apply = server.store().find("village_station_applies", "user_id", "2");
        assertEquals("102", apply.getString("cun_id"));
        assertEquals("1", apply.getString("region_id"));
        assertEquals("李小花", apply.getString("service_name"));
        // Status "1" is pending; the residents screen shows it as under review and opens the
        // result with type "0".
        assertEquals("1", apply.getString("status"));
        // The licence photo is stored as an uploaded URL under the stub server's img/u path.
        assertTrue(apply.getString("yyzz_photo").startsWith(server.origin() + "img/u"));
        // A fresh residents screen must pick up the stored application.
        VillageLocalResidentsActivity again = open(VillageLocalResidentsActivity.class, "s_id", "102", "c_name", "杏花村");
        TestBackend.waitFor(() -> "审核中".equals(text(again, R.id.tv_sq_zz)));
        again.findViewById(R.id.tv_sq_zz).performClick();
        Intent result = shadowOf(again).getNextStartedActivity();
        assertEquals(VillageLocalResidentsResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("type"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        VillageHeadApplyActivity form = open(VillageHeadApplyActivity.class, "s_id", "102");
        // The code is issued anyway, but "wrong" is sent instead of it.
        TestBackend.waitFor(() -> server.store().map("station_apply_codes").containsKey("2"));
        submit(form, "wrong");
        // The toast carries the server's own error message for the bad code.
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must store no application at all.
        assertTrue(server.store().table("village_station_applies").isEmpty());
    }
}
