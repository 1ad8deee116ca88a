/*
 * Small helpers for activities: wraps an HTML fragment in a page that fits images to the screen
 * width, makes the status bar translucent, and URL-encodes a query value.
 */
package com.valnora.sunshine.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class MyUtils {

    /**
     * 详情 html：图片按屏幕宽度缩放
     */
    public static String getNewContent(String htmltext) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (htmltext == null ? "" : htmltext) + "</body></html>";
    }

    /**
     * 半透明状态栏，内容延伸到状态栏下
     */
    public static void setHalfTransparent(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the insets
        // steady as the system bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha 51 of 255 is about 20 percent black.
        window.setStatusBarColor(Color.argb(51, 0, 0, 0));
    }

    /**
     * The value as a URL query parameter (UTF-8 encoded).
     */
    public static Object getRequestData(String data) {
        try {
            return java.net.URLEncoder.encode(data, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this fallback to the raw value is not reached in
            // practice.
            return data;
        }
    }
}
