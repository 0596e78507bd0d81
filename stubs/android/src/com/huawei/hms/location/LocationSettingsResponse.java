/*
 * Stand-in for com.huawei.hms.location.LocationSettingsResponse (HMS location kit), which no
 * registry here serves: the answer of a settings check that passed.
 */
package com.huawei.hms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
