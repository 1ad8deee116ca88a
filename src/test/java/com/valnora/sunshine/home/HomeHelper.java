/*
 * Static helpers for the home tests. open starts an activity with string extras and runs it
 * through setup; text reads a view in a list row after forcing layout; next takes the intent an
 * activity last recorded as started; addArticles inserts numbered articles into the stub store.
 */
package com.valnora.sunshine.home;

import static com.valnora.sunshine.TestBackend.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Helpers shared by the home tab's tests. */
final class HomeHelper {
    private HomeHelper() {
    }

    /**
     * The extras are key/value pairs: open(X.class, "title", "新闻资讯") puts one extra, and an odd
     * count throws ArrayIndexOutOfBoundsException on extras[i + 1].
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the view in the list's row. */
    static String text(RecyclerView list, int row, int id) {
        TestBackend.layout(list);
        View child = list.getChildAt(row);
        // Returns "" when the row isn't laid out or has no such view, so an assertion fails with a
        // mismatch instead of a NullPointerException.
        return child == null || child.findViewById(id) == null ? "" : TestBackend.text(child, id);
    }

    static Intent next(Activity activity) {
        // Each call removes the intent it returns, so repeated calls walk through the started
        // intents and finally return null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Adds n articles of the category whose titles are prefix + index. */
    static void addArticles(BackendServer server, String cateId, String prefix, int n) {
        for (int i = 0; i < n; i++) {
            JSONObject a = new JSONObject();
            a.put("article_id", "");
            a.put("cate_id", cateId);
            a.put("title", prefix + i);
            a.put("create_time", "1715000000");
            server.store().insert("articles", "article_id", a);
        }
    }
}
