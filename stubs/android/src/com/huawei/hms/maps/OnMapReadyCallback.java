/*
 * Stand-in for com.huawei.hms.maps.OnMapReadyCallback (HMS map kit), which no registry here serves:
 * receives the map from SupportMapFragment.getMapAsync.
 */
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap huaweiMap);
}
