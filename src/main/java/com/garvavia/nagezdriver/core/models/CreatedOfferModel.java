package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an offer the driver has just created or resent.
 */
public class CreatedOfferModel {
    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }
}
