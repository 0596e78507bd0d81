/*
 * Splits reported problems into current and finished lists of ProblemModel, which Gson fills from
 * the matching JSON arrays. A missing key leaves its list null, while an empty array gives an
 * empty list.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProblemLogsModel {

    @SerializedName("current")
    @Expose
    private List<ProblemModel> current = null;
    @SerializedName("finished")
    @Expose
    private List<ProblemModel> finished = null;

    public List<ProblemModel> getCurrent() {
        return current;
    }

    public void setCurrent(List<ProblemModel> current) {
        this.current = current;
    }

    public List<ProblemModel> getFinished() {
        return finished;
    }

    public void setFinished(List<ProblemModel> finished) {
        this.finished = finished;
    }

}
