/*
 * Stand-in for com.huawei.hms.maps.model.LatLng (HMS map kit), which no registry here serves: a
 * point in degrees.
 */
package com.huawei.hms.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
