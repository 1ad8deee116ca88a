/*
 * Tests the set-password screen that a code login leads to. Each test builds a LoginBean.InfoData
 * from JSON with a chosen user_id and is_bind_service flag, passes it as the data extra, and
 * submits the two password fields. The stub backend stores the password, and the screen then
 * finishes and opens main for a bound user or settling in otherwise.
 */
package com.valnora.sunshine.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.SetPasswordActivity;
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
public class SetPasswordActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    private SetPasswordActivity open(String userId, String bound) {
        // Only user_id, mobile and is_bind_service are set; the fixed mobile is what forget_phone
        // displays, and the bound flag picks the next screen.
        LoginBean.InfoData data = new Gson().fromJson("{\"user_id\":\"" + userId + "\",\"mobile\":\"13800000002\","
                + "\"is_bind_service\":\"" + bound + "\"}", LoginBean.InfoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
    }

    private void submit(SetPasswordActivity activity, String password, String again) {
        ((EditText) activity.findViewById(R.id.forget_password)).setText(password);
        ((EditText) activity.findViewById(R.id.forget_password1)).setText(again);
        activity.findViewById(R.id.forget_button).performClick();
    }

    @Test
    public void settingThePasswordOfAUserWithoutVillageOpensSettledIn() throws Exception {
        SetPasswordActivity activity = open("2", "0");
        assertEquals("13800000002", ((TextView) activity.findViewById(R.id.forget_phone)).getText().toString());
        submit(activity, "abcdef", "abcdef");
        // The activity finishes only after the save returns, so the store and next-intent checks
        // must come after this wait.
        TestBackend.waitFor(() -> activity.isFinishing());
        assertEquals("abcdef", server.store().find("users", "user_id", "2").getString("password"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettledInActivity.class.getName(), next.getComponent().getClassName());
        // The new password is carried on in the data extra to settling in.
        assertEquals("abcdef", ((LoginBean.InfoData) next.getSerializableExtra("data")).getPassword());
    }

    @Test
    public void settingThePasswordOfABoundUserOpensMain() throws Exception {
        SetPasswordActivity activity = open("1", "1");
        submit(activity, "abcdef", "abcdef");
        TestBackend.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The bound path saves user_id 1 to preferences before opening main.
        assertEquals("1", SharedPrefUtility.getParam(activity, "user_id", ""));
    }

    @Test
    public void checksShowTheirMessage() {
        SetPasswordActivity activity = open("2", "0");
        // Each check stops the submit with its toast: empty password, "abc" at three characters
        // being under the six minimum, an empty confirmation, and then a confirmation that differs
        // by one letter.
        submit(activity, "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(activity, "abc", "abc");
        assertEquals("密码必须为6-16位字符，区分大小写", ShadowToast.getTextOfLatestToast());
        submit(activity, "abcdef", "");
        assertEquals("确认密码", ShadowToast.getTextOfLatestToast());
        submit(activity, "abcdef", "abcdeg");
        assertEquals("填写的确认密码与新密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
