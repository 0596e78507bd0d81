/*
 * Stand-in for com.huawei.hms.maps.model.Marker (HMS map kit), which no registry here serves: a
 * marker the stand-in HuaweiMap keeps (drawn nowhere).
 */
package com.huawei.hms.maps.model;

public class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
