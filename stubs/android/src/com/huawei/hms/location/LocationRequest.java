/*
 * Stand-in for com.huawei.hms.location.LocationRequest (HMS location kit), which no registry here
 * serves: how often updates are wanted. The stand-in FusedLocationProviderClient asks the GPS
 * provider for updates every getInterval() ms (default one hour); the fastest interval and the
 * priority are accepted, but the GPS provider serves every request alike.
 */
package com.huawei.hms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
