package com.garvavia.nagezdriver.core.models.googleMatrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a distance matrix distance or duration; value is in metres or seconds.
 */
public class MatrixDistance {
    @SerializedName("value")
    @Expose
    private int value;

    public int getValue() {
        return value;
    }
}
