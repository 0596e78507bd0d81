/*
 * Stand-in for com.huawei.hms.maps.CameraUpdateFactory (HMS map kit), which no registry here
 * serves: newLatLngBounds(bounds, padding).
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
