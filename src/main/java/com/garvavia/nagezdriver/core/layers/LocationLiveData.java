/*
 * Wires Google Play location calls to the LiveData lifecycle. Each time an observer becomes
 * active, onActive reads the cached location, reads it again and (in continuous mode) asks for
 * one-second updates, then checks the device settings before asking for five-second updates. Both
 * update requests share one callback, so onInactive stops them with a single removal. Every result
 * reaches observers through setValue on the main thread.
 */
package com.garvavia.nagezdriver.core.layers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

/**
 * LiveData of the device location from Google Play services, the twin of
 * HuaweiLocationLiveData: it starts listening when the first observer becomes active and removes
 * its callback when the last one leaves. When getLocationUpdates is false the callback removes
 * itself after the first result, so observers get a single fix.
 */
@SuppressLint("MissingPermission")
public class LocationLiveData extends LiveData<Location> {

    /**
     * Both update requests share this callback, so one removeLocationUpdates call stops either of
     * them.
     */
    private final FusedLocationProviderClient mFusedLocationProviderClient;
    private final SettingsClient mSettingsClient;
    private final boolean getLocationUpdates;
    /**
     * Used twice: for the settings check and for the five-second update request made after it
     * succeeds.
     */
    private final LocationRequest mLocationRequest;
    private final LocationCallback mLocationCallback;

    public LocationLiveData(Context context, boolean getLocationUpdates) {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        this.getLocationUpdates = getLocationUpdates;
        mSettingsClient = LocationServices.getSettingsClient(context);
        mLocationRequest = new LocationRequest();
        // Five seconds at high accuracy; continuous mode asks for one-second updates with another
        // request in requestLocationUpdates.
        mLocationRequest.setInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Safe to call setValue because both update requests pass the main looper for
                // their callbacks.
                setValue(locationResult.getLastLocation());
                // In single-fix mode updates stop after the first result, but onActive asks again
                // when an observer next becomes active.
                if (!getLocationUpdates) {
                    removeLocationUpdatesWithCallback();
                }
            }
        };
    }

    /**
     * Delivers the cached location at once; a null result is dropped so observers never
     * receive null.
     */
    private void getLastLocation() {
        try {
            // Task listeners added without an executor run on the main thread, which setValue
            // needs.
            mFusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            setValue(location);
                        }
                    })
                    .addOnFailureListener(e -> Log.e("GMS", "==> " + e.getMessage()));
        } catch (Exception e) {
            // A request without the location permission throws, and the exception is only logged
            // here.
            Log.e("GMS", "==> " + e.getMessage());
        }
    }

    @Override
    protected void onActive() {
        // The two cached reads give observers a value before the first update result arrives.
        getLastLocation();
        requestLocationUpdates();
        requestLocationUpdatesWithCallback();
    }

    @Override
    protected void onInactive() {
        // A settings check still running is not cancelled; its success listener checks
        // hasActiveObservers instead.
        removeLocationUpdatesWithCallback();
    }

    /**
     * Reads the last location again and, in continuous mode, asks for updates every second.
     */
    public void requestLocationUpdates() {
        try {
            mFusedLocationProviderClient.getLastLocation()
                    .addOnCompleteListener(task -> {
                        // A failed task or a null location leaves the current value unchanged.
                        if (task.isSuccessful() && task.getResult() != null) {
                            setValue(task.getResult());
                        }
                    });
            // In single-fix mode only the cached read is made here; the settings-checked request
            // supplies the one fix.
            if (getLocationUpdates) {
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(1000);
                locationRequest.setFastestInterval(1000);
                mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper());
            }
        } catch (Exception e) {
            Log.e("GMS", "==> " + e.getMessage());
        }
    }

    private void removeLocationUpdatesWithCallback() {
        try {
            // Removing a callback that holds no requests is harmless, and any exception is
            // ignored.
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception ignored) {
        }
    }

    private void requestLocationUpdatesWithCallback() {
        try {
            // If the device settings do not satisfy the request, the failure is only logged: no
            // updates are requested and no settings dialog is shown.
            LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest).build();
            mSettingsClient.checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(locationSettingsResponse -> {
                        // No updates once the last observer has left while the check ran.
                        if (hasActiveObservers())
                            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                                    .addOnFailureListener(e -> Log.e("GMS", "==>" + e.getMessage()));
                    })
                    .addOnFailureListener(e -> Log.e("GMS", "==>" + e.getMessage()));
        } catch (Exception e) {
            Log.e("GMS", "==>" + e.getMessage());
        }
    }
}
