package com.garvavia.nagezdriver.core.models.googlePlaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one geocode result: its place id and formatted address.
 */
public class PlaceComponentModel {
    @SerializedName("place_id")
    @Expose
    private String placeId;
    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;

    public String getPlaceId() {
        return placeId;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
