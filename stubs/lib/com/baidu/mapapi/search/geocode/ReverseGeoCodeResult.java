// Stand-in for the Baidu map SDK, written for this app (members its callers use only).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** An empty address means the point was not found. */
public class ReverseGeoCodeResult {
    private final String address;
    private final int adcode;
    private final LatLng location;

    ReverseGeoCodeResult(String address, int adcode, LatLng location) {
        this.address = address;
        this.adcode = adcode;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }

    public LatLng getLocation() {
        return location;
    }
}
