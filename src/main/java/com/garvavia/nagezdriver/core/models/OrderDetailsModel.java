/*
 * Holds the full detail of one order for the driver: customer, section, note, optional voice and
 * images, pickup, drop-off and current coordinates, and the offer with its price figures, rating
 * and comment. Gson fills it once from JSON. There are no setters and no derived values, so every
 * amount shown is the server's own number and nothing is computed here.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one order's details as the driver sees them.
 */
public class OrderDetailsModel {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Status is a raw integer code; it is 0 when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("section_type")
    @Expose
    private String sectionType;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Null when the JSON gives no voice, so check it before use.
     */
    @SerializedName("voice")
    @Expose
    private String voice;
    /**
     * Null, not empty, when the key is absent; each element is an ImageModel holding one image
     * string.
     */
    @SerializedName("images")
    @Expose
    private List<ImageModel> images;
    @SerializedName("from_address")
    @Expose
    private String fromAddress;
    /**
     * All six pickup and drop-off coordinates, and the two current ones below, are strings; they
     * must be parsed before use in any map or distance math.
     */
    @SerializedName("from_lat")
    @Expose
    private String fromLat;
    @SerializedName("from_lng")
    @Expose
    private String fromLng;
    @SerializedName("to_address")
    @Expose
    private String toAddress;
    @SerializedName("to_lat")
    @Expose
    private String toLat;
    @SerializedName("to_lng")
    @Expose
    private String toLng;
    @SerializedName("current_lat")
    @Expose
    private String currentLat;
    @SerializedName("current_lng")
    @Expose
    private String currentLng;
    /**
     * Float figures default to 0 when their keys are missing, so a price or distance of 0 may mean
     * either zero or absent.
     */
    @SerializedName("distance")
    @Expose
    private float distance;
    @SerializedName("offer_price")
    @Expose
    private float offerPrice;
    @SerializedName("offer_time")
    @Expose
    private int offerTime;
    @SerializedName("offer_note")
    @Expose
    private String offerNote;
    /**
     * Tax, commission, total profit and bills total are read exactly as sent; nothing here checks
     * that they add up to the offer price.
     */
    @SerializedName("added_tax")
    @Expose
    private float addedTax;
    @SerializedName("app_commission")
    @Expose
    private float appCommission;
    @SerializedName("total_profit")
    @Expose
    private float totalProfit;
    /**
     * The field and its getter use bills_total with an underscore, matching the key; renaming the
     * getter changes every caller.
     */
    @SerializedName("bills_total")
    @Expose
    private float bills_total;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * Rate is a float and stays 0 when the JSON carries no rating.
     */
    @SerializedName("rate")
    @Expose
    private float rate;
    @SerializedName("comment")
    @Expose
    private String comment;

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getSection() {
        return section;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getNote() {
        return note;
    }

    public String getVoice() {
        return voice;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getFromLat() {
        return fromLat;
    }

    public String getFromLng() {
        return fromLng;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getToLat() {
        return toLat;
    }

    public String getToLng() {
        return toLng;
    }

    public String getCurrentLat() {
        return currentLat;
    }

    public String getCurrentLng() {
        return currentLng;
    }

    public float getDistance() {
        return distance;
    }

    public float getOfferPrice() {
        return offerPrice;
    }

    public int getOfferTime() {
        return offerTime;
    }

    public String getOfferNote() {
        return offerNote;
    }

    public float getAddedTax() {
        return addedTax;
    }

    public float getAppCommission() {
        return appCommission;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public float getBills_total() {
        return bills_total;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public float getRate() {
        return rate;
    }

    public String getComment() {
        return comment;
    }
}
