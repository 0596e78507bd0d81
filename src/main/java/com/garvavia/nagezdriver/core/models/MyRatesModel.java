/*
 * Holds one rating row as Gson parses it: the order it belongs to, the customer's name, a numeric
 * rate and an optional comment.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one rating a customer gave the driver for an order.
 */
public class MyRatesModel {
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * A float, so fractional rates survive parsing; 0 if the key is missing.
     */
    @SerializedName("rate")
    @Expose
    private float rate;
    @SerializedName("comment")
    @Expose
    private String comment;

    public int getOrderId() {
        return orderId;
    }

    public String getUserName() {
        return userName;
    }

    public float getRate() {
        return rate;
    }

    public String getComment() {
        return comment;
    }
}
