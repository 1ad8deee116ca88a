// Stand-in for the Baidu map SDK, written for this app (members its callers use only).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map status: a new centre and/or zoom (null / NaN keep the current one). */
public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng t = target != null ? target : current == null ? null : current.target;
        float z = !Float.isNaN(zoom) ? zoom : current == null ? 12f : current.zoom;
        return new MapStatus(t, z);
    }
}
