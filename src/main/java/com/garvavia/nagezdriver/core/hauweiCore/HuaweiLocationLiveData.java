/*
 * Publishes the device's location from Huawei's fused location provider as LiveData, and does work
 * only while at least one observer is active. On activation it posts the cached last location and
 * then registers mLocationCallback for updates. It does this at a one-second interval when
 * continuous updates are wanted, and at a five-second interval once the location settings check
 * passes. The constructor flag decides whether the callback keeps receiving fixes or unregisters
 * after the first one. Deactivation unregisters that same callback, which is the one piece of
 * state every request shares.
 */
package com.garvavia.nagezdriver.core.hauweiCore;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.SettingsClient;

public class HuaweiLocationLiveData extends LiveData<Location> {

    private FusedLocationProviderClient mFusedLocationProviderClient;
    private SettingsClient mSettingsClient;
    /**
     * When false, the callback delivers one fix and then removes itself; when true, updates
     * continue and requestLocationUpdates also adds the one-second request.
     */
    private boolean getLocationUpdates;

    /**
     * Five-second high-accuracy request, used both by the settings check and by the update request
     * that follows it.
     */
    LocationRequest mLocationRequest;
    /**
     * Shared by every update request and by both removal paths, so removing it stops all updates
     * this object started.
     */
    LocationCallback mLocationCallback;
    /**
     * Only prepares the clients, the request and the callback; nothing is requested until LiveData
     * calls onActive.
     */
    public HuaweiLocationLiveData(Context context, boolean getLocationUpdates) {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        this.getLocationUpdates = getLocationUpdates;
        mSettingsClient = LocationServices.getSettingsClient(context);
        mLocationRequest = new LocationRequest();
        // Set the parameters of the location request.
        mLocationRequest.setInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation gives the newest fix in the batch; setValue needs the main
                // thread, which the main-looper request provides for that path.
                HuaweiLocationLiveData.this.setValue(locationResult.getLastLocation());
                Log.e("HMSS ZZZZ", "==> " + locationResult.getLastLocation());
                // The constructor parameter is captured here; for a one-shot instance the first
                // delivered fix ends all updates on this callback.
                if (!getLocationUpdates) {
                    removeLocationUpdatesWithCallback();
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                Log.e("HMSS ZZZZ", "==> " + locationAvailability);
            }
        };

    }

    /**
     * Posts the provider's cached location if there is one; a null result, when no fix is cached,
     * leaves the current value unchanged.
     */
    private void getLastLocation() {
        try {
            mFusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        Log.e("HMSS 11", "==> " + location);
                        if (location == null) {
                            return;
                        }
                        setValue(location);
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            Log.e("HMSS 11", "==> " + e.getMessage());

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HMSS 11", "==> " + e.getMessage());

        }
    }

    @Override
    protected void onActive() {

        // The cached-location lookups start before the live requests, so an observer can get a
        // value without waiting for a fresh fix.
        getLastLocation();
        requestLocationUpdates();
        // Runs for one-shot instances too; the callback's own removal then stops it after the
        // first fix.
        requestLocationUpdatesWithCallback();

        Log.e("Location", "onActive");
    }

    @Override
    protected void onInactive() {
        // Removing the shared callback cancels both the one-second and the five-second requests
        // registered in onActive.
        try {
            removeLocationUpdatesWithCallback();
        } catch (Exception e) {

        }
        Log.e("Location", "onInactive");
    }

    /**
     * Public, so it can also be called outside onActive; each call posts the cached location again
     * and, for continuous instances, registers the one-second request again.
     */
    public void requestLocationUpdates() {
        mFusedLocationProviderClient.getLastLocation()
                .addOnCompleteListener(task -> {

                    // A failed task (e.g. no location permission) has no result to read.
                    if (!task.isSuccessful()) return;
                    Log.e("HMSS 3", "==> " + task.getResult());

                    if (task.getResult() != null) {
                        setValue(task.getResult());
                    }
                });
        // Skipped for one-shot instances, which rely only on the settings-checked five-second
        // request.
        if (getLocationUpdates) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Both intervals are 1000 ms, so this request asks for about one fix per second, five
            // times the rate of mLocationRequest, and it has no settings check of its own.
            locationRequest.setInterval(1000);
            locationRequest.setFastestInterval(1000);

            mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);

        }

    }

    /**
     * Failures are ignored in both the task listeners and the catch block, so callers never see an
     * error from this call.
     */
    private void removeLocationUpdatesWithCallback() {

        try {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Asks the settings client whether mLocationRequest can be met, and registers the five-second
     * updates only after that check succeeds; failures are only logged, leaving the cached
     * location and any one-second updates as the only sources.
     */
    private void requestLocationUpdatesWithCallback() {
        try {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            LocationSettingsRequest locationSettingsRequest = builder.build();
            // Check the device location settings.
            mSettingsClient.checkLocationSettings(locationSettingsRequest)
                    // Define callback for success in checking the settings.
                    .addOnSuccessListener(locationSettingsResponse -> {
                        // No updates once the last observer has left while the check ran.
                        if (!hasActiveObservers()) return;
                        // Initiate location requests when the location settings meet the requirement.
                        // mLocationRequest is the LocationRequest object.
                        // mLocationCallback is the LocationCallback.
                        // .getMainLooper() indicates that callback is executed in the main thread.
                        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                                // Define callback for success in requesting location updates.
                                .addOnSuccessListener(aVoid -> {
                                    Log.e("HMSS XX", "aVoid");
                                })
                                // Define callback for failure in requesting location updates.
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Log.e("HMSS XX", "==>" + e.getMessage());

                                    }
                                });
                    })
                    // Define callback for failure in checking the settings.
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            Log.e("HMSS XX", "==>" + e.getMessage());

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HMSS XX", "==>" + e.getMessage());

        }
    }
}
