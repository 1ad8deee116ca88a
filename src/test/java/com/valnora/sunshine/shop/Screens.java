package com.valnora.sunshine.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;

import java.lang.reflect.Field;

/**
 * What the shop tests read off a screen, and a pull on a list as the user's finger does it.
 */
final class Screens {
    private Screens() {
    }


    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lays the list out until its load-more footer says the end was reached (no page request left in flight). */
    static void ended(final RecyclerView list) throws Exception {
        TestBackend.waitFor(() -> {
            TestBackend.layout(list);
            View end = list.findViewById(R.id.load_more_load_end_view);
            return end != null && end.getVisibility() == View.VISIBLE;
        });
    }

    /** Runs the refresh listener the layout was given (fails when none was set), spinner on. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }
}
