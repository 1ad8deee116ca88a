package com.valnora.sunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnora.sunshine.actview.SelectImageActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.broadcast.BroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/**
 * Starts the backend replacement once, points URLConstant at it and waits for answers.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** The running server with its seed freshly loaded. Call before the first screen starts. */
    public static BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("sunshine.url_base", server.origin());
            System.setProperty("sunshine.url_image", server.origin() + "img");
            System.setProperty("sunshine.url_weixin", server.origin());
        }
        server.reset();
        java.lang.reflect.Field receivers = BroadcastManager.class.getDeclaredField("instance");
        receivers.setAccessible(true);
        receivers.set(null, null); // no screen of an earlier test hears this test's broadcasts
        return server;
    }

    /** Picks one picture as the user does in SelectImageActivity. */
    public static void pick(Activity activity, int imageView) throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(imageView).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), request.getComponent().getClassName());
        Image image = new Image();
        image.setPath(file.getPath());
        ArrayList<Image> images = new ArrayList<>();
        images.add(image);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_RESULT", images));
    }

    /** Runs the main looper until the condition holds (answers arrive on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the screen");
    }

    /** Measures and lays out a view as a tall screen would, so that a list binds its rows and footer. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Taps MainActivity's bottom-bar tab with this title and returns its fragment once it has a view. */
    public static <T extends Fragment> T tab(FragmentActivity main, String title, Class<T> type) throws Exception {
        ViewGroup bar = main.findViewById(R.id.ll_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Lays the list out until its load-more footer shows the end, so no page answer is still on its way. */
    public static void waitForLoadEnd(final androidx.recyclerview.widget.RecyclerView list) throws Exception {
        waitFor(() -> {
            layout(list);
            View end = list.findViewById(R.id.load_more_load_end_view);
            return end != null && end.getVisibility() == View.VISIBLE;
        });
    }

    /** Waits until the screen holds the upload token it asked for when it opened. */
    public static void waitForToken(android.app.Activity screen) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField("qiNiuToken");
        f.setAccessible(true);
        waitFor(() -> f.get(screen) != null);
    }

    /** The text the TextView with this id shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The next screen this one started, once the answer that starts it has come. */
    public static android.content.Intent waitForNext(android.app.Activity screen) throws Exception {
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }
}
