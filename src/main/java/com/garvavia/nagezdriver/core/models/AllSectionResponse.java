package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one service section group: its name and its sub-sections.
 */
public class AllSectionResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sub_sections")
    @Expose
    private List<SectionsModel> subSections;

    public String getName() {
        return name;
    }

    public List<SectionsModel> getSubSections() {
        return subSections;
    }
}
