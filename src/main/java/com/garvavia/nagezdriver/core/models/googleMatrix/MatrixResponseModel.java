package com.garvavia.nagezdriver.core.models.googleMatrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a distance matrix answer: its rows and status.
 */
public class MatrixResponseModel {
    @SerializedName("rows")
    @Expose
    private List<MatrixRow> rows;
    @SerializedName("status")
    @Expose
    private String status;

    public List<MatrixRow> getRows() {
        return rows;
    }

    public String getStatus() {
        return status;
    }
}
