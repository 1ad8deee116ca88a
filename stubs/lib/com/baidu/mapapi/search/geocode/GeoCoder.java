// Stand-in for the Baidu map SDK, written for this app (members its callers use only).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * Reverse geocoding over a small table of districts: a point is named after the nearest district
 * centre within 50 km; farther points get an empty address. The answer comes on the main thread.
 */
public class GeoCoder {
    private static final Object[][] DISTRICTS = {
            {"浙江省杭州市西湖区", 330106, 30.2595, 120.1302},
            {"浙江省杭州市上城区", 330102, 30.2425, 120.1692},
            {"浙江省宁波市海曙区", 330203, 29.8597, 121.5503},
            {"江苏省南京市玄武区", 320102, 32.0485, 118.7978},
            {"江苏省南京市鼓楼区", 320106, 32.0662, 118.7698},
            {"江苏省苏州市姑苏区", 320508, 31.3116, 120.6178},
            {"广东省广州市天河区", 440106, 23.1246, 113.3612},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng p = option.location;
        String name = "";
        int adcode = 0;
        double best = 50000;
        for (Object[] d : DISTRICTS) {
            double m = distance(p.latitude, p.longitude, (Double) d[2], (Double) d[3]);
            if (m < best) {
                best = m;
                name = (String) d[0];
                adcode = (Integer) d[1];
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(name, adcode, p);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the coder: answers still pending are dropped and the listener is let go. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000d;
    }
}
