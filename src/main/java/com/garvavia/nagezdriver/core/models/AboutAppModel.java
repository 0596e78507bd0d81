/*
 * Gson model of the about-app response; its single field maps the JSON key "about".
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model carrying the about-the-app text.
 */
public class AboutAppModel {
    @SerializedName("about")
    @Expose
    private String about;

    public String getAbout() {
        return about;
    }
}
