/*
 * Checks the device location settings against a default Huawei location request. If they pass, it
 * registers for a single location fix; if they need changing, it opens the system dialog that lets
 * the user change them. The one-argument constructor drives everything: it obtains the fused
 * client, starts the settings check in test(), and builds the callback that unregisters itself
 * after its first result. On the success path that callback goes to the fused client on the main
 * looper, so results arrive on the UI thread.
 */
package com.garvavia.nagezdriver.core.hauweiCore;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Looper;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;

public class HuaweiGapiGialog {
    /**
     * Used both to create the settings client and as the host that shows the resolution dialog.
     */
    private Activity activity;
    protected static final int REQUEST_CHECK_SETTINGS = 8614;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private IsGpsReady callback;
    private LocationCallback mLocationCallback;

    public HuaweiGapiGialog(Activity activity, IsGpsReady callback) {
        this.activity = activity;
        this.callback = callback;
    }
    /**
     * Starts the settings check immediately, so creating the object is enough to trigger either
     * the dialog or the location request.
     */
    public HuaweiGapiGialog(Activity activity) {
        this.activity = activity;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        test();
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Log.e("onLocationResult", "==> " + locationResult);
                // One fix is enough; nothing else would ever remove these updates.
                fusedLocationProviderClient.removeLocationUpdates(this);
            }
        };
    }
    public interface IsGpsReady {
        void isGpsReady();
    }

    /**
     * Keeps the default request in mLocationRequest because the success listener must request
     * updates with the same request that passed the settings check.
     */
    public void test() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        mLocationRequest = new LocationRequest();
        builder.addLocationRequest(mLocationRequest);
        settingsClient.checkLocationSettings(builder.build())
                .addOnSuccessListener(

                        new OnSuccessListener<LocationSettingsResponse>() {
                            @Override
                            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                                // Updates arrive on the main looper, and the callback removes
                                // itself after the first result, so this path yields one fix.
                                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {

                                            }
                                        });
                            }
                        })

                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Any status other than 6 is ignored, so in that case the user sees no
                        // dialog and no location updates are requested.
                        int statusCode = ((ApiException) e).getStatusCode();
                        // 6: resolution required
                        if (statusCode == 6) {
                            try {
                                // Call startResolutionForResult to display a popup asking the user to change the location settings.
                                ResolvableApiException rae = (ResolvableApiException) e;
                                // The user's choice returns to the activity as an activity result
                                // with request code 0; a failure to send the intent is swallowed
                                // below.
                                rae.startResolutionForResult(activity, 0);
                            } catch (IntentSender.SendIntentException sie) {
                            }
                        }
                    }
                });
    }

}
