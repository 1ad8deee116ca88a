/*
 * Returns the absolute path of the shared external storage root.
 */
package com.valnora.sunshine.utils;

import android.os.Environment;

/**
 * 存储目录
 */
public class SDCardUtils {

    public static String getRootDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
