/*
 * Tests the village introduction screen. A resident with is_station 0 only reads the text passed
 * in the content extra, while the head can edit and submit it. A saved edit updates the store,
 * shows the new text and sends the CUN_INTRODUCTION broadcast through BroadcastManager. An empty
 * text is refused and leaves the stored introduction as seeded.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.CunIntroductionActivity;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CunIntroductionActivityTest {
    /**
     * The action the screen broadcasts after a saved edit; tearDown destroys its registration so a
     * receiver added in one test is not reached in the next.
     */
    private static final String ACTION = "com.valnora.laifucun.updata.CUN_INTRODUCTION";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy(ACTION);
    }

    private CunIntroductionActivity start(String isStation) {
        return open(CunIntroductionActivity.class, "s_id", "101", "content", "桃源村三面环山", "is_station", isStation);
    }

    @Test
    public void aResidentOnlyReadsTheIntro() {
        CunIntroductionActivity activity = start("0");
        assertEquals("桃源村三面环山", text(activity, R.id.tv_content));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void theHeadEditsTheIntroAndTellsMyVillage() throws Exception {
        AtomicInteger told = new AtomicInteger();
        // Counts deliveries of the action, and the test waits for exactly one.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .addAction(ACTION, new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, android.content.Intent intent) {
                        told.incrementAndGet();
                    }
                });
        CunIntroductionActivity activity = start("1");
        ((EditText) activity.findViewById(R.id.et_content)).setText("桃源村有千亩桃园");
        activity.findViewById(R.id.btn_submit).performClick();
        // The broadcast marks a finished save, so the toast, the shown text and the store are
        // checked only after it arrives.
        TestBackend.waitFor(() -> told.get() == 1);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("桃源村有千亩桃园", text(activity, R.id.tv_content));
        assertEquals("桃源村有千亩桃园", server.store().find("village_infos", "cun_id", "101").getString("cun_intro"));
    }

    @Test
    public void anEmptyIntroIsRefused() throws Exception {
        CunIntroductionActivity activity = start("1");
        ((EditText) activity.findViewById(R.id.et_content)).setText("");
        activity.findViewById(R.id.btn_submit).performClick();
        // The toast is awaited rather than read at once, and afterwards the store still holds its
        // seeded introduction.
        TestBackend.waitFor(() -> "简介不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("桃源村位于青山镇东部，三面环山，盛产桃子和茶叶。",
                server.store().find("village_infos", "cun_id", "101").getString("cun_intro"));
    }
}
