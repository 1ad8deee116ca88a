/*
 * Exercises the login screen against a local stub backend: password login, SMS-code login, the
 * WeChat callback path, the first-open agreement dialog, the link buttons and the double-back
 * exit. setUp starts the backend and stores the baohu_flag preference so the agreement dialog
 * stays away, and open() returns only after the startup dialog has closed. Results are read from
 * the next started intent, from toasts and from what the activity wrote to shared preferences. The
 * backend's answer decides whether login leads to main, settling in, setting a password or binding
 * a phone.
 */
package com.valnora.sunshine.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.BingPhoneActivity;
import com.valnora.sunshine.actview.ForgetPasswordActivity;
import com.valnora.sunshine.actview.LoginActivity;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.MyWeb2Activity;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.SetPasswordActivity;
import com.valnora.sunshine.actview.SettledInActivity;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // With baohu_flag set to "lfc" the first-open agreement dialog is not shown; the first
        // test clears it to bring the dialog back.
        SharedPrefUtility.setParam(app, "baohu_flag", "lfc");
    }

    private LoginActivity open() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the latest dialog stops showing, so tests type only after startup work is
        // done; this relies on a dialog having been shown, since getLatestDialog is null
        // otherwise.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private void passwordLogin(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.de_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.de_login_password)).setText(password);
        activity.onLoginButtonClick(null);
    }

    private void switchToCode(LoginActivity activity, String phone, String code) {
        // Switches to code mode first, because the phone and code fields filled next belong to
        // that mode's form.
        activity.onLoginTypeButtonClick(null);
        ((EditText) activity.findViewById(R.id.de_login_phone_code)).setText(phone);
        ((EditText) activity.findViewById(R.id.de_login_code)).setText(code);
    }

    @Test
    public void guideDialogOnFirstOpenAndAcceptStoresTheFlag() throws Exception {
        SharedPrefUtility.setParam(app, "baohu_flag", "");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement dialog appears after setup, so the test waits for one to exist before
        // clicking its links.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Each link opens MyWeb2Activity with a title and HTML content, read back in order from
        // the intents the activity started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xy).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWeb2Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("content").contains("用户协议"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ys).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", policy.getStringExtra("title"));
        assertTrue(policy.getStringExtra("content").contains("隐私政策"));

        // Accepting writes "lfc" to baohu_flag, the same value setUp stores to suppress the
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("lfc", SharedPrefUtility.getParam(app, "baohu_flag", ""));
    }

    @Test
    public void passwordLoginOfABoundUserOpensMainAndStoresTheUser() throws Exception {
        LoginActivity activity = open();
        passwordLogin(activity, "13800000001", "123456");
        // Phone 13800000001 with 123456 is a bound account on the backend, so login opens main,
        // saves user_id 1 and the mobile, and finishes the login screen.
        Intent next = TestBackend.waitForNext(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SharedPrefUtility.getParam(app, "user_id", ""));
        assertEquals("13800000001", SharedPrefUtility.getParam(app, "mobile", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = open();
        passwordLogin(activity, "13800000001", "654321");
        // The toast shows the server's own message, and a failed login saves no user_id.
        TestBackend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedPrefUtility.getParam(app, "user_id", ""));
    }

    @Test
    public void checksStopTheLoginWithTheirMessage() throws Exception {
        LoginActivity activity = open();
        // Each check stops the login locally with its toast: empty phone, empty password, a
        // password containing a space, then an empty code in code mode; none of them starts an
        // activity.
        passwordLogin(activity, "", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        passwordLogin(activity, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        passwordLogin(activity, "13800000001", "12 3456");
        assertEquals("密码不能包含空格", ShadowToast.getTextOfLatestToast());
        switchToCode(activity, "13800000001", "");
        activity.onLoginButtonClick(null);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void smsCodeIsSentAndTheCountdownRuns() throws Exception {
        LoginActivity activity = open();
        activity.onLoginTypeButtonClick(null);
        // After switching, the toggle's label reads the password-login text, which confirms code
        // mode is on.
        assertEquals("账号密码登录", ((TextView) activity.findViewById(R.id.tv_login_code)).getText().toString());
        Button getCode = activity.findViewById(R.id.tv_getcode);
        getCode.performClick();
        // With no phone entered, the send is refused before any request.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.de_login_phone_code)).setText("13800000002");
        getCode.performClick();
        // The backend records the issued code under the phone in its sms_codes map; afterwards the
        // button shows a countdown ending in seconds and is no longer clickable.
        TestBackend.waitFor(() -> server.store().map("sms_codes").containsKey("13800000002"));
        TestBackend.waitFor(() -> getCode.getText().toString().endsWith("秒"));
        assertTrue(!getCode.isClickable());
    }

    @Test
    public void codeLoginOfAUserWithoutVillageOpensSettledIn() throws Exception {
        LoginActivity activity = open();
        switchToCode(activity, "13800000002", "");
        activity.findViewById(R.id.tv_getcode).performClick();
        TestBackend.waitFor(() -> server.store().map("sms_codes").containsKey("13800000002"));
        ((EditText) activity.findViewById(R.id.de_login_code)).setText(server.store().map("sms_codes").get("13800000002"));
        activity.onLoginButtonClick(null);
        Intent next = TestBackend.waitForNext(activity);
        // User 2 has no village, so login routes to settling in with that user's info data and
        // leaves user_id unsaved.
        assertEquals(SettledInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((LoginBean.InfoData) next.getSerializableExtra("data")).getUser_id());
        assertEquals("", SharedPrefUtility.getParam(app, "user_id", ""));
    }

    @Test
    public void codeLoginOfANewMobileAsksForAPassword() throws Exception {
        LoginActivity activity = open();
        // Putting the code into the store skips the send step; mobile 13900000009 has no account,
        // so login leads to the set-password screen carrying that mobile.
        server.store().map("sms_codes").put("13900000009", "246810");
        switchToCode(activity, "13900000009", "246810");
        activity.onLoginButtonClick(null);
        Intent next = TestBackend.waitForNext(activity);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", ((LoginBean.InfoData) next.getSerializableExtra("data")).getMobile());
    }

    /**
     * Builds the intent that WXEntryActivity receives after authorisation: a SendAuth response
     * bundle with the given code plus the message extras the SDK reads. It then runs the entry
     * activity, which finishes right after handling the response.
     */
    private void playWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(app, WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginOfABoundAccountOpensMain() throws Exception {
        LoginActivity activity = open();
        // Only this test clicks the WeChat button first; the next test skips it and is still
        // routed, so the response alone decides the result.
        activity.findViewById(R.id.ll_wx).performClick();
        playWeChat("wx_code_user1");
        Intent next = TestBackend.waitForNext(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SharedPrefUtility.getParam(app, "user_id", ""));
    }

    @Test
    public void weChatLoginOfANewAccountAsksForAPhone() throws Exception {
        LoginActivity activity = open();
        // The code wx_code_new matches no bound account, so the backend's answer routes to the
        // phone-binding screen with the login data attached.
        playWeChat("wx_code_new");
        Intent next = TestBackend.waitForNext(activity);
        assertEquals(BingPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("data"));
    }

    @Test
    public void registerAndForgetPasswordLinks() throws Exception {
        LoginActivity activity = open();
        activity.onRegisterButtonClick(null);
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), register.getComponent().getClassName());
        // Register opens the generic web screen at a URL built from the backend origin.
        assertEquals(server.origin() + "laifucun/passport/register_url", register.getStringExtra("content"));
        activity.onForgetPsdButtonClick(null);
        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() throws Exception {
        LoginActivity activity = open();
        // The first press only shows the app_exit toast; the second finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
