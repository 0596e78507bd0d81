/*
 * Groups a distance, a duration and a status string parsed by Gson from keys of the same names.
 * Distance and duration share the MatrixDistance type, so both are read with the same fields.
 */
package com.garvavia.nagezdriver.core.models.googleMatrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatrixElement {

    @SerializedName("distance")
    @Expose
    private MatrixDistance distance;
    @SerializedName("duration")
    @Expose
    private MatrixDistance duration;
    /**
     * Left null when the key is absent, like the two objects above.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public MatrixDistance getDistance() {
        return distance;
    }

    public void setDistance(MatrixDistance distance) {
        this.distance = distance;
    }

    public MatrixDistance getDuration() {
        return duration;
    }

    public void setDuration(MatrixDistance duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
