package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the wallet: balance, app commission due and the order entries.
 */
public class WalletResponse {
    @SerializedName("wallet")
    @Expose
    private float wallet;
    @SerializedName("app_commission")
    @Expose
    private float appCommission;
    @SerializedName("data")
    @Expose
    private List<WalletModel> data;

    public float getWallet() {
        return wallet;
    }

    public float getAppCommission() {
        return appCommission;
    }

    public List<WalletModel> getData() {
        return data;
    }
}
