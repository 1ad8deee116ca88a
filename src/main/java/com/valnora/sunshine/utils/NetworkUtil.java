/*
 * Classifies the active network connection as wifi, mobile data or none, using the connectivity
 * service.
 */
package com.valnora.sunshine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NetworkUtil {

    /**
     * 1 wifi, 2 mobile data, 0 none or other.
     */
    public static int checkedNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and an absent active network both lead to 0.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connected type, such as ethernet, also gives 0, the same as no connection.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }
}
