/*
 * Stand-in for com.huawei.hms.location.FusedLocationProviderClient (HMS location kit), which no
 * registry here serves: hands on to android.location.LocationManager's GPS provider.
 * requestLocationUpdates registers the callback (replacing its earlier registration) for updates
 * every request.getInterval() ms on the given looper (null: the calling thread's); each fix comes
 * as onLocationResult, the provider going on or off as onLocationAvailability.
 * removeLocationUpdates unregisters it; getLastLocation gives the provider's last known location
 * (null if none). Without the location permission the task fails with the SecurityException.
 */
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String PROVIDER = LocationManager.GPS_PROVIDER;

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        };
        try {
            removeLocationUpdates(callback);
            locationManager.requestLocationUpdates(PROVIDER, request.getInterval(), 0f, listener, looper);
            listeners.put(callback, listener);
            return Task.fromResult(null);
        } catch (SecurityException e) {
            return Task.fromException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Task.fromResult(null);
    }

    public Task<Location> getLastLocation() {
        try {
            return Task.fromResult(locationManager.getLastKnownLocation(PROVIDER));
        } catch (SecurityException e) {
            return Task.fromException(e);
        }
    }
}
