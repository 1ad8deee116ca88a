/*
 * Robolectric tests of the profile edit screen against the stub backend. setUp logs in as user 1
 * and builds MineInforMationActivity, then waits until the nickname field shows the loaded name
 * and the private qiNiuToken field is set; the field is read through reflection. Only after both
 * answers have arrived do the tests submit. tearDown closes DialogHelper and removes the MINE
 * broadcast action, so a receiver added by one test does not stay registered for the next.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.mine.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MineInforMationActivity;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.constant.URLConstant;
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

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineInforMationActivityTest {
    private BackendServer server;
    private MineInforMationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        activity = Robolectric.buildActivity(MineInforMationActivity.class).setup().get();
        // Both conditions are needed: the profile and the upload token come from separate answers,
        // and a submit before the token arrives would test a different path.
        TestBackend.waitFor(() -> "张大山".equals(((EditText) activity.findViewById(R.id.et_nickname)).getText().toString())
                && field("qiNiuToken") != null);
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        // Drops the receiver that the submit test registers under this action.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy("com.valnora.laifucun.updata.MINE");
    }

    /** A field the screen keeps between answers (the upload token, the uploaded face). */
    private Object field(String name) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which makes setUp
        // fail rather than read a wrong value.
        Field f = MineInforMationActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(activity);
    }

    @Test
    public void loadShowsTheProfile() {
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_man)).isChecked());
    }

    @Test
    public void submitStoresTheNewAvatarAndNameAndTellsTheMineTab() throws Exception {
        // Counts deliveries of the MINE broadcast; the wait below expects exactly one.
        AtomicInteger told = new AtomicInteger();
        BroadcastManager.getInstance(activity).addAction("com.valnora.laifucun.updata.MINE", new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.incrementAndGet();
            }
        });
        TestBackend.pick(activity, R.id.ll_header);
        // The picked header image is uploaded first; the wait holds until the screen has stored
        // the result in its face field.
        TestBackend.waitFor(() -> !"".equals(field("face")));
        type(activity, R.id.et_nickname, "张山");
        ((RadioButton) activity.findViewById(R.id.rb_woman)).setChecked(true);
        activity.findViewById(R.id.tv_submit).performClick();
        // Finishing and the broadcast both follow the submit answer, so they are awaited together
        // before the store is checked.
        TestBackend.waitFor(() -> activity.isFinishing() && told.get() == 1);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Takes the first key of the uploads map; the stored face must equal URL_IMAGE, a slash,
        // then that key.
        String key = server.store().map("uploads").keySet().iterator().next();
        assertEquals(URLConstant.URL_IMAGE + "/" + key, server.store().find("users", "user_id", "1").getString("face"));
        assertEquals("张山", server.store().find("users", "user_id", "1").getString("nickname"));
        // Checking rb_woman is expected to store sex "2".
        assertEquals("2", server.store().find("users", "user_id", "1").getString("sex"));
        assertEquals("张山", SharedPrefUtility.getParam(activity, "nickname", ""));
    }

    @Test
    public void anEmptyNicknameShowsItsMessage() {
        // A lone space should count as an empty nickname: the message appears and the stored
        // nickname stays as it was.
        type(activity, R.id.et_nickname, " ");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("张大山", server.store().find("users", "user_id", "1").getString("nickname"));
    }
}
