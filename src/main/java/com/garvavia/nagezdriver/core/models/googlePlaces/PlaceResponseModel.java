/*
 * Wraps the results array of a response as a list of PlaceComponentModel; getPlacesIdFromLatLng
 * parses whole bodies into it, and results stays null if the key is missing.
 */
package com.garvavia.nagezdriver.core.models.googlePlaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceResponseModel {

    @SerializedName("results")
    @Expose
    private List<PlaceComponentModel> results = null;

    public List<PlaceComponentModel> getResults() {
        return results;
    }

    public void setResults(List<PlaceComponentModel> results) {
        this.results = results;
    }

}
