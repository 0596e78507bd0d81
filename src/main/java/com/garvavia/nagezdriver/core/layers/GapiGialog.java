/*
 * Creating an instance starts a location settings check at once. When the settings suffice, it
 * asks for a single location fix and drops the request after the first result. When they do not
 * and the failure can be resolved, the system dialog opens, and its outcome arrives in the
 * activity's onActivityResult under REQUEST_CHECK_SETTINGS.
 */
package com.garvavia.nagezdriver.core.layers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Checks the device location settings through Google Play services and, if they fall short,
 * asks the user to change them; the twin of HuaweiGapiGialog.
 */
@SuppressLint("MissingPermission")
public class GapiGialog {
    /**
     * Request code for the settings dialog; the activity's onActivityResult must compare against
     * this value to see the user's answer.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 8614;
    private final Activity activity;
    private final FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Registered on the main looper by test, so onLocationResult runs on the UI thread.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Log.e("onLocationResult", "==> " + locationResult);
            // One fix is enough; nothing else would ever remove these updates.
            fusedLocationProviderClient.removeLocationUpdates(this);
        }
    };
    private LocationRequest mLocationRequest;

    public GapiGialog(Activity activity) {
        this.activity = activity;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        // The check is started from the constructor, so merely creating this object may show the
        // settings dialog.
        test();
    }

    public void test() {
        // A LocationRequest with default settings, replaced on each call to test and shared by the
        // settings check and the update request.
        mLocationRequest = new LocationRequest();
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest).build();
        // Both listeners run asynchronously after the constructor has returned.
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
                .addOnSuccessListener(response -> {
                    try {
                        // Wrapped in try because the fused client throws when the location
                        // permission is not held; that case is only logged.
                        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
                    } catch (Exception e) {
                        Log.e("GapiGialog", "==> " + e.getMessage());
                    }
                })
                .addOnFailureListener(e -> {
                    // Only resolvable failures with RESOLUTION_REQUIRED get the dialog; other
                    // failures, such as settings that cannot be changed, are left without a dialog
                    // or log entry.
                    if (e instanceof ResolvableApiException
                            && ((ApiException) e).getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            // Shows the system dialog asking the user to turn the location on.
                            ((ResolvableApiException) e).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    }
                });
    }
}
