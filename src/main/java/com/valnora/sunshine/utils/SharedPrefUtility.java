/*
 * Stores and reads single values in one private preferences file. The typed accessor is chosen
 * from the runtime type of the value or default passed in. A value must be read back with a
 * default of the same type it was written with; otherwise the preferences getter throws
 * ClassCastException.
 */
package com.valnora.sunshine.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，值的类型由默认值决定
 */
public class SharedPrefUtility {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Only Integer, Boolean, Float and Long get typed storage. Everything else, Double
        // included, is stored as its toString text; for example, 1.5d becomes "1.5".
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null value stores null, which for SharedPreferences removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk asynchronously, and the new value is visible to readers in memory
        // at once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or String default reads a string. Any other default type, such as Double, makes
        // this cast throw ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    public static void removeParam(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
