/*
 * Wraps one image string: the constructor builds an item in code, while Gson fills the same field
 * from the "image" key.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model carrying one image URL.
 */
public class ImageModel {
    @SerializedName("image")
    @Expose
    private String image;

    public ImageModel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
