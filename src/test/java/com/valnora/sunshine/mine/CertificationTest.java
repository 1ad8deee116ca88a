/*
 * Tests the real-name certification screen for user 2, opened with status "3", which shows the
 * refused notice. The submit helper types the name and ID number and taps submit. Empty fields are
 * rejected on the screen with a toast, while the ID format is checked by the server. A successful
 * submit sets the user's status to "1" in the store, finishes the screen and sends the MINE update
 * broadcast. tearDown removes that action from the shared BroadcastManager so that a receiver
 * added in one test is not called in the next.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.mine.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MineInforMationCertificationActivity;
import com.valnora.sunshine.actview.MineInforMationCertificationCompleteActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private BackendServer server;
    private MineInforMationCertificationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineInforMationCertificationActivity.class);
        // The status is passed as a string extra; "3" makes the screen show tv_status with the
        // refused message.
        intent.putExtra("status", "3");
        activity = Robolectric.buildActivity(MineInforMationCertificationActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy("com.valnora.laifucun.updata.MINE");
    }

    private void submit(String name, String id) {
        type(activity, R.id.et_real_name, name);
        type(activity, R.id.et_id_number, id);
        activity.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void aRefusedStatusIsShown() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_status).getVisibility());
        assertEquals("认证未通过，请重新提交", text(activity, R.id.tv_status));
    }

    @Test
    public void submitStoresTheNameAndTellsTheMineTab() throws Exception {
        // Counts broadcasts received, so the test can require exactly one per successful submit.
        AtomicInteger told = new AtomicInteger();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction("com.valnora.laifucun.updata.MINE",
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        told.incrementAndGet();
                    }
                });
        submit("李小花", "33012219920202123X");
        // One wait covers both effects, since the screen finishing and the broadcast arriving can
        // happen in either order.
        TestBackend.waitFor(() -> activity.isFinishing() && told.get() == 1);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.store().find("users", "user_id", "2").getString("status"));
        assertEquals("33012219920202123X", server.store().find("users", "user_id", "2").getString("id_number"));
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndTheServerChecksTheIdNumber() throws Exception {
        submit("", "33012219920202123X");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        submit("李小花", "");
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // Both fields are filled here, so the request goes out and the server answers with the
        // format error.
        submit("李小花", "12345");
        TestBackend.waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected submissions leave the stored status at "3".
        assertEquals("3", server.store().find("users", "user_id", "2").getString("status"));
    }

    @Test
    public void theCompleteScreenShowsItsExtras() {
        // The completion screen only displays the name and ID number from its extras and stays
        // open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineInforMationCertificationCompleteActivity.class);
        intent.putExtra("real_name", "张大山");
        intent.putExtra("id_number", "330122199001011234");
        MineInforMationCertificationCompleteActivity complete = Robolectric.buildActivity(
                MineInforMationCertificationCompleteActivity.class, intent).setup().get();
        assertEquals("张大山", text(complete, R.id.tv_real_name));
        assertEquals("330122199001011234", text(complete, R.id.tv_id_number));
        assertTrue(!complete.isFinishing());
    }
}
