/*
 * A Robolectric test used as a launcher. It starts the test backend, runs GuideActivity through
 * setup, and builds the screen from the intent GuideActivity started. Once a non-progress dialog
 * has appeared, it prints the screen's visible text, and the dialog's too if it is still showing.
 */
package com.valnora.sunshine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnora.sunshine.actview.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/**
 * The start command (see README): starts the backend replacement, launches GuideActivity as the
 * launcher would, starts the screen it opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        System.out.println("Backend replacement: " + server.origin());
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // The class is resolved by reflection from the intent's component, and the same intent is
        // passed so the screen sees its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        TestBackend.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ProgressDialog is excluded so that a loading indicator does not end the wait.
            return dialog != null && !(dialog instanceof ProgressDialog);
        });
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            // An EditText prints as its hint in brackets followed by its text, even when empty.
            // Other TextViews print only when non-empty, and every line uses the same indent.
            System.out.println(indent + "[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
