package com.garvavia.nagezdriver.core.models.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of every API answer: the payload in data, a message for the user and a status
 * ("0" from check-version means the installed version must be updated).
 */
public class ServerResponse<T> {
    @SerializedName("data")
    @Expose
    private T data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public T getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }


    public String getStatus() {
        return status;
    }
}
