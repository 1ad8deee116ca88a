/*
 * Robolectric tests for BingPhoneActivity, which binds a phone number to the user passed in once a
 * verification code is confirmed. Each test builds the screen with a LoginBean.InfoData extra for
 * a given user and requests a code. It reads the code the backend kept in its sms_codes map and
 * submits it. After a bind the screen closes and opens MainActivity, saving the user in
 * preferences, or SettledInActivity with the data passed on, depending on the user. Local checks
 * and backend errors each show a toast.
 */
package com.valnora.sunshine.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.BingPhoneActivity;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.SettledInActivity;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BingPhoneActivityTest {
    private static final String PHONE = "13900000009";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * The user data is parsed by Gson from JSON with an empty mobile and passed as the "data"
     * extra.
     */
    private BingPhoneActivity open(String userId) {
        LoginBean.InfoData data = new Gson().fromJson("{\"user_id\":\"" + userId + "\",\"nickname\":\"微信用户\","
                + "\"mobile\":\"\",\"is_bind_service\":\"0\"}", LoginBean.InfoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BingPhoneActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(BingPhoneActivity.class, intent).setup().get();
    }

    private void type(BingPhoneActivity activity, String phone, String code) {
        ((EditText) activity.findViewById(R.id.bing_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.bing_code)).setText(code);
    }

    /**
     * Types only the phone, requests a code and returns the one the backend kept for PHONE, so
     * tests never need to guess it.
     */
    private String requestCode(BingPhoneActivity activity) throws Exception {
        type(activity, PHONE, "");
        activity.findViewById(R.id.tv_getcode).performClick();
        TestBackend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return server.store().map("sms_codes").get(PHONE);
    }

    /**
     * A full bind: the returned code is typed, the screen must close, and the user's row in the
     * store must now hold PHONE.
     */
    private void bind(BingPhoneActivity activity, String userId) throws Exception {
        type(activity, PHONE, requestCode(activity));
        activity.findViewById(R.id.bing_button).performClick();
        TestBackend.waitFor(() -> activity.isFinishing());
        assertEquals(PHONE, server.store().find("users", "user_id", userId).getString("mobile"));
    }

    @Test
    public void codeRequestSendsACode() throws Exception {
        assertEquals(6, requestCode(open("2")).length());
    }

    @Test
    public void bindingAUserWithAVillageSavesHimAndOpensMain() throws Exception {
        BingPhoneActivity activity = open("1");
        bind(activity, "1");
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // For user 1 the login is kept in preferences. User 2 below opens SettledInActivity
        // instead, and user_id keeps its "" default there.
        assertEquals("1", SharedPrefUtility.getParam(activity, "user_id", ""));
        assertEquals(PHONE, SharedPrefUtility.getParam(activity, "mobile", ""));
        assertEquals("微信用户", SharedPrefUtility.getParam(activity, "nickname", ""));
    }

    @Test
    public void bindingAUserWithoutVillageOpensSettledIn() throws Exception {
        BingPhoneActivity activity = open("2");
        bind(activity, "2");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettledInActivity.class.getName(), next.getComponent().getClassName());
        // The same InfoData travels on to SettledInActivity as a Serializable extra.
        assertEquals("2", ((LoginBean.InfoData) next.getSerializableExtra("data")).getUser_id());
        assertEquals("", SharedPrefUtility.getParam(activity, "user_id", ""));
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() throws Exception {
        BingPhoneActivity activity = open("2");
        requestCode(activity);
        // "x" cannot equal the six-character code, so the backend refuses it and the screen stays
        // open.
        type(activity, PHONE, "x");
        activity.findViewById(R.id.bing_button).performClick();
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void checksShowTheirMessage() {
        BingPhoneActivity activity = open("2");
        // Checks run in order on the screen: an empty phone is reported for both buttons before
        // the code is looked at.
        activity.findViewById(R.id.tv_getcode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.bing_button).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, PHONE, "");
        activity.findViewById(R.id.bing_button).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
