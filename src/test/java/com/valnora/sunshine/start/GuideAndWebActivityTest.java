/*
 * Drives the entry screens under Robolectric. The guide screen routes to login or to main
 * depending on whether a user_id is stored in shared preferences. The main screen needs two back
 * presses to finish. The two web screens show either a URL or an HTML string taken from the
 * intent's content extra. Each test builds its activity through the full setup lifecycle, then
 * reads the next started intent or the view state from Robolectric shadows.
 */
package com.valnora.sunshine.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.GuideActivity;
import com.valnora.sunshine.actview.LoginActivity;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.MyWeb2Activity;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideAndWebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the class name of the latest intent the activity started; if nothing was started the
     * shadow returns null and this throws, so call it only after setup has routed somewhere.
     */
    private String nextOf(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guideOpensLoginWithoutAStoredUser() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextOf(guide));
    }

    @Test
    public void guideOpensMainForAStoredUser() {
        // Stored before building the guide because routing happens during setup; without it the
        // guide falls through to login as in the previous test.
        SharedPrefUtility.setParam(app, "user_id", "1");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextOf(guide));
    }

    @Test
    public void mainExitsOnTheSecondBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only arms the exit, so the activity stays alive; only the second press
        // finishes it.
        main.onBackPressed();
        assertEquals(false, main.isFinishing());
        main.onBackPressed();
        assertEquals(true, main.isFinishing());
    }

    @Test
    public void webScreensLoadTheirContentAndHideAnEmptyTitle() {
        Intent url = new Intent(app, MyWebActivity.class).putExtra("content", "http://127.0.0.1/page");
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, url).setup().get();
        WebView webView = web.findViewById(R.id.webView_link);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
        // No title extra is passed to this screen, so its header is hidden; the second screen
        // below gets a title and keeps the header visible.
        assertEquals(View.GONE, web.findViewById(R.id.layout_head).getVisibility());

        Intent html = new Intent(app, MyWeb2Activity.class).putExtra("title", "隐私政策").putExtra("content", "<p>x</p>");
        MyWeb2Activity web2 = Robolectric.buildActivity(MyWeb2Activity.class, html).setup().get();
        assertEquals("<p>x</p>", shadowOf((WebView) web2.findViewById(R.id.webView_link)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, web2.findViewById(R.id.layout_head).getVisibility());
    }
}
