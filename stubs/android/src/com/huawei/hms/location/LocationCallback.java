/*
 * Stand-in for com.huawei.hms.location.LocationCallback (HMS location kit), which no registry here
 * serves: receives location updates and availability changes.
 */
package com.huawei.hms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
