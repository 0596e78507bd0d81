/*
 * Stand-in for com.huawei.hms.location.LocationServices (HMS location kit), which no registry here
 * serves: hands out the stand-in clients, which work on android.location.LocationManager.
 */
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
