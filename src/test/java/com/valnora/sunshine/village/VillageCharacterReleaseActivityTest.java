/*
 * Tests the screen that releases a village post, opened for village "101" as user "1"; setUp also
 * waits with TestBackend.waitForToken before any test taps anything. One test checks that an empty
 * post is refused with a toast. The other registers a receiver on the village update action, picks
 * a picture, enters text and sends. It then waits for the receiver to fire and checks the stored
 * article. tearDown closes dialogs and destroys the action, so the receiver added in a test does
 * not outlive it.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.VillageCharacterReleaseActivity;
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
public class VillageCharacterReleaseActivityTest {
    /**
     * The same action the village tab listens on; a successful release is expected to send it
     * exactly once.
     */
    private static final String ACTION = "com.valnora.laifucun.updata.VILLAGE";
    private BackendServer server;
    private VillageCharacterReleaseActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("1");
        activity = open(VillageCharacterReleaseActivity.class, "s_id", "101");
        TestBackend.waitForToken(activity);
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy(ACTION);
    }

    @Test
    public void anEmptyReleaseIsNotSent() {
        // text_right acts as the send control; tapping it with neither text nor picture must only
        // raise the empty-content toast.
        activity.findViewById(R.id.text_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void releaseUploadsThePictureStoresTheEntryAndTellsTheVillage() throws Exception {
        // A lambda can only capture effectively final locals, so a mutable AtomicInteger carries
        // the receiver's count to the waitFor condition.
        AtomicInteger told = new AtomicInteger();
        BroadcastManager.getInstance(activity).addAction(ACTION, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.incrementAndGet();
            }
        });
        // TestBackend.pick supplies one picture for the tv_add_img control, after which the
        // counter label must report one chosen image.
        TestBackend.pick(activity, R.id.tv_add_img);
        assertEquals("已选择1张图片", TestBackend.text(activity, R.id.tv_img_num));
        ((EditText) activity.findViewById(R.id.et_content)).setText("老屋檐下的燕子窝");
        activity.findViewById(R.id.text_right).performClick();
        // Waiting for exactly one broadcast marks the end of the send; the stored article can only
        // be looked up after that.
        TestBackend.waitFor(() -> told.get() == 1);
        JSONObject entry = server.store().find("village_articles", "details", "老屋檐下的燕子窝");
        // The article is found by its text, and type "2" is the kind this screen stores; the tab's
        // seeded rows use "1".
        assertEquals("2", entry.getString("type"));
        String photo = entry.getJSONArray("photo").getString(0);
        // The photo must be a URL under the stub server's img/u path, which shows the picture was
        // uploaded before the article was saved.
        assertTrue(photo, photo.startsWith(server.origin() + "img/u"));
        // The screen closes itself once the post has been accepted.
        assertTrue(activity.isFinishing());
    }
}
