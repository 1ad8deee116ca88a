// Stand-in for the Baidu map SDK, written for this app (members its callers use only).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: the status it is given, the location dot and the overlays. A status change is
 * told to the listener on the main thread after the call returns, as a map that renders does.
 */
public class BaiduMap {
    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private MapStatus status = new MapStatus(null, 12f);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener listener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update, REASON_API_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        change(update, REASON_API_ANIMATION);
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.invalidate();
    }

    MapStatus status() {
        return status;
    }

    MyLocationData locationData() {
        return myLocationEnabled ? locationData : null;
    }

    List<OverlayOptions> overlays() {
        return overlays;
    }

    void change(MapStatusUpdate update, final int reason) {
        final MapStatus next = update.applyTo(status);
        status = next;
        view.invalidate();
        // Every change, animated or not, is reported in one posted burst: both start callbacks, a
        // single onMapStatusChange and the finish, each carrying the final status. The Baidu SDK
        // instead also reports the in-between statuses while an animation runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMapStatusChangeStart(next);
                    listener.onMapStatusChangeStart(next, reason);
                    listener.onMapStatusChange(next);
                    listener.onMapStatusChangeFinish(next);
                }
            }
        });
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
