/*
 * Stand-in for com.huawei.hms.location.SettingsClient (HMS location kit), which no registry here
 * serves: checkLocationSettings succeeds while LocationManager's GPS provider is enabled and
 * otherwise fails with a ResolvableApiException, status 6 (resolution required), whose resolution
 * opens the system location settings.
 */
package com.huawei.hms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

public class SettingsClient {

    private static final int RESOLUTION_REQUIRED = 6;

    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Task.fromResult(new LocationSettingsResponse());
        }
        return Task.fromException(new ResolvableApiException(RESOLUTION_REQUIRED, "the GPS provider is off",
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
