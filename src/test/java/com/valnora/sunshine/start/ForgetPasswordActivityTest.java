/*
 * Robolectric tests for ForgetPasswordActivity, which resets the password of the user with a given
 * phone once a verification code is confirmed. setUp builds a fresh screen for each test. fill
 * types all four fields and submits, while requestCode asks for a code and reads it from the
 * backend's sms_codes map. Tests check the countdown on the code button, the password written to
 * the users row and the toast each failing check shows.
 */
package com.valnora.sunshine.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ForgetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private static final String PHONE = "13800000002";
    private BackendServer server;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Types phone, code, password and confirmation, then submits; each call replaces all four
     * fields.
     */
    private void fill(String phone, String code, String password, String again) {
        type(R.id.forget_phone, phone);
        type(R.id.forget_code, code);
        type(R.id.forget_password, password);
        type(R.id.forget_password1, again);
        activity.findViewById(R.id.forget_button).performClick();
    }

    private String requestCode() throws Exception {
        type(R.id.forget_phone, PHONE);
        activity.findViewById(R.id.tv_getcode).performClick();
        TestBackend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Returns the code the backend stored for PHONE, the one the screen expects to be typed
        // back.
        return server.store().map("sms_codes").get(PHONE);
    }

    @Test
    public void codeRequestSendsACodeAndStartsTheCountdown() throws Exception {
        assertEquals(6, requestCode().length());
        Button getCode = (Button) activity.findViewById(R.id.tv_getcode);
        // Once a code is sent, the button is disabled and shows a countdown whose text ends in 秒.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒"));
    }

    @Test
    public void submitResetsThePasswordAndCloses() throws Exception {
        String code = requestCode();
        fill(PHONE, code, "newpass1", "newpass1");
        TestBackend.waitFor(() -> activity.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", server.store().find("users", "mobile", PHONE).getString("password"));
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() throws Exception {
        requestCode();
        // "000000x" has seven characters, so it can never match the six-character code, and the
        // stored password stays at its starting 123456.
        fill(PHONE, "000000x", "newpass1", "newpass1");
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("123456", server.store().find("users", "mobile", PHONE).getString("password"));
    }

    @Test
    public void checksShowTheirMessage() {
        activity.findViewById(R.id.tv_getcode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Each fill breaks one field, in the order the screen checks them: empty phone, empty
        // code, empty password, a 3-character password below the 6 to 16 range, then a
        // confirmation that differs in one letter.
        fill("", "1", "abcdef", "abcdef");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        fill(PHONE, "", "abcdef", "abcdef");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fill(PHONE, "1", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(PHONE, "1", "abc", "abc");
        assertEquals("密码必须为6-16位字符，区分大小写", ShadowToast.getTextOfLatestToast());
        fill(PHONE, "1", "abcdef", "abcdeg");
        assertEquals("填写的确认密码与新密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
