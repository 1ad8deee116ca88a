package com.valnora.sunshine.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnora.sunshine.R;

import org.robolectric.shadows.ShadowDialog;

/** Small look-ups the Mine tests share. */
final class Screens {
    private Screens() {
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Class name of the next activity started from the activity, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Presses "确定" of the latest MyDialogTwo. */
    static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
    }
}
