/*
 * Splits dues into current and finished lists of DueModel, which Gson fills from the matching JSON
 * arrays.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DueLogsModel {
    /**
     * Both lists start null and stay null when their key is absent, whereas an empty JSON array
     * gives an empty list.
     */
    @SerializedName("current")
    @Expose
    private List<DueModel> current = null;
    @SerializedName("finished")
    @Expose
    private List<DueModel> finished = null;

    public List<DueModel> getCurrent() {
        return current;
    }

    public void setCurrent(List<DueModel> current) {
        this.current = current;
    }

    public List<DueModel> getFinished() {
        return finished;
    }

    public void setFinished(List<DueModel> finished) {
        this.finished = finished;
    }
}
