/*
 * Holds one notification as Gson parses it; with only getters, its values come solely from JSON.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one notification: its type, order, message and time.
 */
public class NotificationModel {
    /**
     * The type is a bare integer code; type and order_id both stay 0 when absent, so a 0 cannot be
     * told apart from a missing key.
     */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public int getType() {
        return type;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
