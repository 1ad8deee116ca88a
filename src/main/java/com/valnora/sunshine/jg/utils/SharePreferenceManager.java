package com.valnora.sunshine.jg.utils;

/**
 * IM login cache: the password and avatar path of the user logged in to the IM service, kept in
 * memory for the process.
 */
public class SharePreferenceManager {
    private static String cachedPsw;
    private static String cachedAvatarPath;

    public static void setCachedPsw(String psw) {
        cachedPsw = psw;
    }

    public static void setCachedAvatarPath(String path) {
        cachedAvatarPath = path;
    }
}
