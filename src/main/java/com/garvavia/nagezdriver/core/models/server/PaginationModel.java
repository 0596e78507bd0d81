package com.garvavia.nagezdriver.core.models.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a paged list; the screens read the current page's items.
 */
public class PaginationModel<T> {
    @SerializedName("data")
    @Expose
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
