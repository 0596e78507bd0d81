/*
 * Gson target pairing two integer charges, the commission and the added tax, with a nested offer
 * object that Gson builds as a PriceRangeModel.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionModel {

    @SerializedName("app_commission")
    @Expose
    private int appCommission;
    @SerializedName("added_tax")
    @Expose
    private int addedTax;
    /**
     * Stays null when the response has no offer key, so callers must check it before reading the
     * range.
     */
    @SerializedName("offer")
    @Expose
    private PriceRangeModel offer;

    public int getAppCommission() {
        return appCommission;
    }

    public void setAppCommission(int appCommission) {
        this.appCommission = appCommission;
    }

    public int getAddedTax() {
        return addedTax;
    }

    public void setAddedTax(int addedTax) {
        this.addedTax = addedTax;
    }
    public PriceRangeModel getOffer() {
        return offer;
    }

    public void setOffer(PriceRangeModel offer) {
        this.offer = offer;
    }

}
