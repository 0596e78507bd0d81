/*
 * Holds the numeric code Gson reads from the JSON key active_code; when that key is absent the
 * field keeps its int default of 0.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveCodeModel {
    @SerializedName("active_code")
    @Expose
    private int activeCode;

    public int getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(int activeCode) {
        this.activeCode = activeCode;
    }

}
