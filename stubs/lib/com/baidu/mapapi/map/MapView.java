// Stand-in for the Baidu map SDK, written for this app (members its callers use only).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain view in place of the rendered map: it draws the overlays and the location dot around
 * the centre of the status, and a drag moves the centre (a gesture status change).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here; the real MapView shows or hides its scale bar.
     */
    public void showScaleControl(boolean show) {
    }

    /**
     * Empty here, whereas the real view toggles its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setOnMapStatusChangeListener(null);
    }

    /** Metres one pixel spans at the status's zoom and latitude. */
    private static double metresPerPixel(MapStatus s) {
        double lat = s.target == null ? 0 : s.target.latitude;
        return 156543.03 * Math.cos(Math.toRadians(lat)) / Math.pow(2, s.zoom);
    }

    /**
     * Only a one-finger drag moves the map here, and only when the finger lifts; there is no pinch
     * zoom, rotation or fling, which the real MapView handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MapStatus s = map.status();
        if (s.target == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            double m = metresPerPixel(s);
            double dLat = (event.getY() - downY) * m / 111320d;
            double dLng = -(event.getX() - downX) * m / (111320d * Math.cos(Math.toRadians(s.target.latitude)));
            LatLng t = new LatLng(s.target.latitude + dLat, s.target.longitude + dLng);
            map.change(new MapStatusUpdate(t, s.zoom), BaiduMap.REASON_GESTURE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFE8EFE0);
        MapStatus s = map.status();
        if (s.target == null) {
            return;
        }
        double m = metresPerPixel(s);
        for (OverlayOptions o : map.overlays()) {
            if (o instanceof CircleOptions) {
                CircleOptions c = (CircleOptions) o;
                float[] p = toScreen(s, m, c.center);
                float r = (float) (c.radius / m);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.fillColor);
                canvas.drawCircle(p[0], p[1], r, paint);
                if (c.stroke != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(c.stroke.strokeWidth);
                    paint.setColor(c.stroke.color);
                    canvas.drawCircle(p[0], p[1], r, paint);
                }
            }
        }
        MyLocationData d = map.locationData();
        if (d != null) {
            float[] p = toScreen(s, m, new LatLng(d.latitude, d.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p[0], p[1], 12, paint);
        }
    }

    private float[] toScreen(MapStatus s, double m, LatLng point) {
        double dy = (s.target.latitude - point.latitude) * 111320d / m;
        double dx = (point.longitude - s.target.longitude) * 111320d * Math.cos(Math.toRadians(s.target.latitude)) / m;
        return new float[]{(float) (getWidth() / 2d + dx), (float) (getHeight() / 2d + dy)};
    }
}
