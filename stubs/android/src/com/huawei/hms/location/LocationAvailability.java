/*
 * Stand-in for com.huawei.hms.location.LocationAvailability (HMS location kit), which no registry
 * here serves: whether the GPS provider can give locations now.
 */
package com.huawei.hms.location;

public class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }

    @Override
    public String toString() {
        return "LocationAvailability[" + available + "]";
    }
}
