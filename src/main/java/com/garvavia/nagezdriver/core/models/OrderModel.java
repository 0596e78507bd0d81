/*
 * Holds the short form of one order for list rows: id, status, title, time, customer name, section
 * and offer price, all filled by Gson.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one order in the home and orders lists.
 */
public class OrderModel {
    /**
     * The id is the only field that identifies the order; status and offer price stay 0 when their
     * keys are missing.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("section")
    @Expose
    private String section;
    /**
     * Stored as a float, so a price such as 12.5 parses intact.
     */
    @SerializedName("offer_price")
    @Expose
    private float offerPrice;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserName() {
        return userName;
    }

    public String getSection() {
        return section;
    }

    public float getOfferPrice() {
        return offerPrice;
    }
}
