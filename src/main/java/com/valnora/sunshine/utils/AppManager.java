/*
 * Keeps a process-wide list of activities that add and remove themselves, so that all of them can
 * be finished at once. A single shared instance fronts a static list.
 */
package com.valnora.sunshine.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity
 */
public class AppManager {
    private static final List<Activity> activityStack = new ArrayList<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so removeActivity calls made during the loop cannot change the
        // list being iterated.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Only finishes the registered activities; the context argument is not used.
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
