package com.garvavia.nagezdriver.core.models.googleMatrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one distance matrix row: its elements.
 */
public class MatrixRow {
    @SerializedName("elements")
    @Expose
    private List<MatrixElement> elements;

    public List<MatrixElement> getElements() {
        return elements;
    }
}
