/*
 * Robolectric tests of the settings screen and the screens it leads to, logged in as user 1. Row
 * taps are checked through Screens.next, which returns the class of the next started activity.
 * Other tests build AboutUsActivity, AccountSafeActivity or GuideActivity directly. Clearing the
 * cache advances the main looper by two seconds before reading the toast. Logging out must clear
 * user_id, so that a freshly built GuideActivity sends the user to login.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.mine.Screens.next;
import static com.valnora.sunshine.mine.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.AboutUsActivity;
import com.valnora.sunshine.actview.AccountSafeActivity;
import com.valnora.sunshine.actview.AddrsListActivity;
import com.valnora.sunshine.actview.BingCardActivity;
import com.valnora.sunshine.actview.ForgetPasswordActivity;
import com.valnora.sunshine.actview.GuideActivity;
import com.valnora.sunshine.actview.LoginActivity;
import com.valnora.sunshine.actview.SettingActivity;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks the row and returns the class name of the one activity it started, or null.
     */
    private String tap(int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    @Test
    public void addressRowOpensTheAddressList() {
        assertEquals(AddrsListActivity.class.getName(), tap(R.id.ll_addrs));
    }

    @Test
    public void accountSafeRowOpensAccountSafety() {
        assertEquals(AccountSafeActivity.class.getName(), tap(R.id.ll_account_safe));
    }

    @Test
    public void aboutRowOpensAboutUs() {
        assertEquals(AboutUsActivity.class.getName(), tap(R.id.ll_about_us));
    }

    @Test
    public void cardRowOpensTheBankCard() {
        assertEquals(BingCardActivity.class.getName(), tap(R.id.ll_bing_card));
    }

    @Test
    public void aboutUsShowsTheAppName() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about screen is expected to show the name "Sunshine".
        assertEquals("Sunshine", TestBackend.text(about, R.id.tv_name));
    }

    @Test
    public void accountSafetyShowsTheMobileAndOpensThePasswordReset() {
        // The mobile number is written before AccountSafeActivity is built, so the screen can show
        // it.
        SharedPrefUtility.setParam(activity, "mobile", "13800000001");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertEquals("13800000001", TestBackend.text(safe, R.id.tv_mobile));
        safe.findViewById(R.id.ll_password).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), next(safe));
    }

    @Test
    public void clearCacheShowsItsMessageAfterTheDelay() {
        activity.findViewById(R.id.ll_clear_nei).performClick();
        yes();
        // The message appears only after a delay, so the paused main looper is moved ahead 2000
        // ms; without this the toast would not yet exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutReturnsToLoginAndTheNextStartAsksAgain() {
        SharedPrefUtility.setParam(activity, "nickname", "张大山");
        activity.findViewById(R.id.tv_quit).performClick();
        yes();
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // Logout must leave user_id empty, which is what the GuideActivity built next sees.
        assertEquals("", SharedPrefUtility.getParam(activity, "user_id", ""));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // A GuideActivity built after logout is expected to open LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(guide));
    }
}
