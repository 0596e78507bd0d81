/*
 * Stand-in for com.huawei.hms.maps.model.MarkerOptions (HMS map kit), which no registry here
 * serves: the position of a marker to add (its icon is accepted; the stand-in map draws nothing).
 */
package com.huawei.hms.maps.model;

public class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
