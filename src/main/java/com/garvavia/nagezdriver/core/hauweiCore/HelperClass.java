/*
 * Reports whether Google Play services are present and usable on the device, based on the
 * availability code that GoogleApiAvailability returns.
 */
package com.garvavia.nagezdriver.core.hauweiCore;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

public class HelperClass {

    public static boolean isGooglePhone(Context context) {
        GoogleApiAvailability googleAPI = new GoogleApiAvailability();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        Log.e("isGoogle", "isGoogle " + result);
        // Only these four codes count as no Google services; any other code, including one asking
        // for an update or saying the service is disabled, still returns true.
        return result != com.google.android.gms.common.ConnectionResult.SERVICE_MISSING &&
                result != com.google.android.gms.common.ConnectionResult.SERVICE_INVALID &&
                result != com.google.android.gms.common.ConnectionResult.DEVELOPER_ERROR &&
                result != com.google.android.gms.common.ConnectionResult.API_UNAVAILABLE;
    }

}
