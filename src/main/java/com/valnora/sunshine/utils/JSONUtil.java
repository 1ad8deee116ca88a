/*
 * Reads a whole file from the app's assets and returns its text decoded as UTF-8. Returns an empty
 * string if opening or reading fails.
 */
package com.valnora.sunshine.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的 json 文件
 */
public class JSONUtil {

    public String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = context.getAssets().open(fileName);
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and the loop stops on any value not above
            // 0.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Errors give an empty string rather than null, so callers must treat an empty result
            // as a failure.
            return "";
        }
    }
}
