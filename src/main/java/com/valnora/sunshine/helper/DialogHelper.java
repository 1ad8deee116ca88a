/*
 * Shows a progress dialog through one shared instance; show() first closes any dialog still held,
 * so at most one is open at a time.
 */
package com.valnora.sunshine.helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中弹窗，同一时间只有一个
 */
public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();
    private ProgressDialog dialog;

    public static DialogHelper getInstance() {
        return instance;
    }

    public void show(Context context, String msg) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the activity that showed it is already gone
            }
        }
        // Cleared even if dismiss threw or the user had already cancelled the dialog.
        dialog = null;
    }
}
