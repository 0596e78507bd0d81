/*
 * Stand-in for com.huawei.hms.maps.model.Marker (HMS map kit), which no registry here serves: a
 * marker the stand-in HuaweiMap keeps (drawn nowhere); setPosition moves it.
 */
package com.huawei.hms.maps.model;

public class Marker {

    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
