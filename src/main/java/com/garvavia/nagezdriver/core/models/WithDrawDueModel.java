/*
 * Holds a float amount and a list of DuePayTypes, parsed by Gson from the amount and types keys;
 * getWithdrawDue returns it as its payload.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithDrawDueModel {
    @SerializedName("amount")
    @Expose
    private float amount;
    /**
     * Stays null, not empty, when the JSON has no types key.
     */
    @SerializedName("types")
    @Expose
    private List<DuePayTypes> types = null;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public List<DuePayTypes> getTypes() {
        return types;
    }

    public void setTypes(List<DuePayTypes> types) {
        this.types = types;
    }

}
