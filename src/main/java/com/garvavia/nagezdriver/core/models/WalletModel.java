/*
 * Holds one wallet line: the order title, its offer price as a float, and a delivery date kept as
 * an unparsed string.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one order entry in the wallet.
 */
public class WalletModel {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("offer_price")
    @Expose
    private float offerPrice;
    /**
     * Null when the key is absent; no date parsing happens here.
     */
    @SerializedName("delivery_date")
    @Expose
    private String deliveryDate;

    public String getTitle() {
        return title;
    }

    public float getOfferPrice() {
        return offerPrice;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }
}
