/*
 * Tests the daily sign-in screen for user 1 against a stub backend that setUp starts again for
 * each test: the streak and today's points on load, signing in, refusal of a second sign-in on the
 * same day, the gift on the seventh day, and the box and rule links. Points are checked by summing
 * the user's integral_logs rows in the store, not by reading the screen. Earlier sign-ins are set
 * up by adding sign_days rows before open, and open waits for the streak text so that the info
 * request has returned before anything is clicked.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.SignActivity;
import com.valnora.sunshine.actview.SignGiftListActivity;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogSign;
import com.valnora.sunshine.widget.DialogSignGift;
import com.valnora.sunshine.widget.DialogWebDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private BackendServer server;
    private SignActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /** The user's points: the sum of the user's points log. */
    private int points() {
        int sum = 0;
        for (JSONObject log : server.store().filter("integral_logs", "user_id", "1")) {
            // Each log's integral is stored as a string and converted before adding; tests compare
            // the sum before and after an action, so only the difference matters.
            sum += Store.number(Store.str(log, "integral"));
        }
        return sum;
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // tv_sign_num stays empty until the info response arrives, which makes it a signal that
        // loading has finished.
        TestBackend.waitFor(() -> text(R.id.tv_sign_num).getText().length() > 0);
    }

    /** The last shown dialog of that class (a loading dialog may come after it). */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        // The loop keeps the last match rather than the first, and returns null when no dialog of
        // that type was shown, which one test relies on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                found = d;
            }
        }
        return found;
    }

    /**
     * Records a past sign-in for user 1 as a day offset from today. The seventh-day test adds
     * offsets -3 to -6 on top of the loaded streak of 2, and today's sign-in makes the seventh
     * day.
     */
    private void signedOn(int offset) {
        JSONObject row = new JSONObject();
        row.put("user_id", "1");
        row.put("day_offset", String.valueOf(offset));
        server.store().table("sign_days").add(row);
    }

    @Test
    public void loadShowsTheStreakAndTodaysPoints() throws Exception {
        open();
        // On load the streak is 2, today's reward is 10 and today's slot is labelled 今日.
        assertEquals("2", text(R.id.tv_sign_num).getText().toString());
        assertEquals("10", text(R.id.tv_sign_fudou).getText().toString());
        assertEquals("今日", text(R.id.tv_top_3).getText().toString());
    }

    @Test
    public void signingAddsPointsAndShowsSigned() throws Exception {
        int before = points();
        open();
        // After signing, the button reads 已签到, the streak goes from 2 to 3, the logs gain 10
        // points and DialogSign is shown.
        activity.findViewById(R.id.tv_sign).performClick();
        TestBackend.waitFor(() -> "已签到".equals(text(R.id.tv_sign).getText().toString()));
        assertEquals("3", text(R.id.tv_sign_num).getText().toString());
        assertEquals(before + 10, points());
        assertTrue(shown(DialogSign.class).isShowing());
    }

    @Test
    public void signingTwiceOnADayIsRefused() throws Exception {
        int before = points();
        open();
        JSONObject row = new JSONObject();
        row.put("user_id", "1");
        // A row dated today in yyyy-MM-dd form is added after the screen loaded, so the screen
        // still offers signing and the refusal toast comes from the server.
        row.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        server.store().table("sign_days").add(row);
        activity.findViewById(R.id.tv_sign).performClick();
        TestBackend.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in adds no points log.
        assertEquals(before, points());
    }

    @Test
    public void theSeventhDayGivesAGiftThatOpensItsGoods() throws Exception {
        for (int i = 3; i <= 6; i++) {
            signedOn(-i);
        }
        open();
        activity.findViewById(R.id.tv_sign).performClick();
        TestBackend.waitFor(() -> "已签到".equals(text(R.id.tv_sign).getText().toString()));
        // After the seventh sign-in the store holds three sign_gifts rows with status 1.
        assertEquals(3, server.store().filter("sign_gifts", "status", "1").size());
        // Confirming the gift dialog opens the details of the gift's goods, id 5 here.
        shown(DialogSignGift.class).findViewById(R.id.tv_yes).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("goods_id"));
    }

    @Test
    public void boxAndRuleLinks() throws Exception {
        open();
        // The box link starts SignGiftListActivity; the rule link instead shows a dialog whose
        // tv_content holds the rule text.
        activity.findViewById(R.id.tv_baoxiang).performClick();
        assertEquals(SignGiftListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_guize).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("连续签到7天得宝箱"));
    }

    @Test
    public void theRuleLinkWaitsForTheInfo() throws Exception {
        // User 99 makes the info request fail with the 用户不存在 toast. With no info loaded, tapping
        // the rule link shows no DialogWebDetails.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "99");
        activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_guize).performClick();
        assertEquals(null, shown(DialogWebDetails.class));
    }
}
