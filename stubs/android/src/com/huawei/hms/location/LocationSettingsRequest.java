/*
 * Stand-in for com.huawei.hms.location.LocationSettingsRequest (HMS location kit), which no
 * registry here serves: what a settings check is for. Every stand-in request is served by the GPS
 * provider, so the check (SettingsClient) asks only whether that provider is on.
 */
package com.huawei.hms.location;

public class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
