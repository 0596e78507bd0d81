/*
 * Holds pricing figures Gson reads from JSON: the app commission, added tax, a base price and
 * three recommended prices. All are floats, so fractional amounts parse. Nothing here relates the
 * figures to each other; any total is worked out by the caller.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferRecommendModel {

    /**
     * Unlike CommissionModel, which stores these two keys as int, this class keeps them as float.
     */
    @SerializedName("app_commission")
    @Expose
    private float appCommission;
    @SerializedName("added_tax")
    @Expose
    private float addedTax;
    @SerializedName("base_price")
    @Expose
    private float basePrice;
    /**
     * The three recommendations are separate fields rather than a list, so adding a fourth needs a
     * new field, key mapping and accessors.
     */
    @SerializedName("recommendation_1")
    @Expose
    private float recommendation_1;
    @SerializedName("recommendation_2")
    @Expose
    private float recommendation_2;
    @SerializedName("recommendation_3")
    @Expose
    private float recommendation_3;

    public float getAppCommission() {
        return appCommission;
    }

    public void setAppCommission(float appCommission) {
        this.appCommission = appCommission;
    }

    public float getAddedTax() {
        return addedTax;
    }

    public void setAddedTax(float addedTax) {
        this.addedTax = addedTax;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public float getRecommendation_1() {
        return recommendation_1;
    }

    public void setRecommendation_1(float recommendation_1) {
        this.recommendation_1 = recommendation_1;
    }

    public float getRecommendation_2() {
        return recommendation_2;
    }

    public void setRecommendation_2(float recommendation_2) {
        this.recommendation_2 = recommendation_2;
    }

    public float getRecommendation_3() {
        return recommendation_3;
    }

    public void setRecommendation_3(float recommendation_3) {
        this.recommendation_3 = recommendation_3;
    }

}
