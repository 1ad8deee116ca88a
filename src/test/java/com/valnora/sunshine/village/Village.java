package com.valnora.sunshine.village;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** Start-up and small view helpers for the village tests. */
final class Village {
    private Village() {
    }

    /** Starts the backend and signs in as the user (1: head of 桃源村, 2: no village). */
    static BackendServer signIn(String userId) throws Exception {
        BackendServer server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", userId);
        return server;
    }

    /** Starts the activity with String extras given as name, value pairs. */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the path answer [] for the page list and each row's photos where the backend leaves
     * them out, as a real server may; the returned Runnable restores the backend's answer.
     */
    static Runnable emptyLists(BackendServer server, String path) {
        BackendServer.Handler real = server.handler(path);
        server.route(path, req -> {
            JSONObject out = (JSONObject) real.handle(req);
            JSONObject data = out.getJSONObject("data");
            data.computeIfAbsent("list", k -> new JSONArray());
            for (Object row : data.getJSONArray("list")) {
                ((JSONObject) row).computeIfAbsent("photo", k -> new JSONArray());
            }
            return out;
        });
        return () -> server.route(path, real);
    }

    /** Types into the open DialogComment and sends. */
    static void comment(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }
}
