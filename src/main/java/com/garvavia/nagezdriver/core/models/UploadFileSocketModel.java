package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the chat upload answer: the stored file's URL.
 */
public class UploadFileSocketModel {
    @SerializedName("file")
    @Expose
    private String file;

    public String getFile() {
        return file;
    }
}
