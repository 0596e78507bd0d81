/*
 * Describes one payment method as Gson reads it from JSON, with the same keys and field types as
 * DuePayTypes except that it has no notes list. Text fields stay null, and numeric and boolean
 * fields stay 0 or false, when a key is missing.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTypeModel {


    @SerializedName("payment_method_key")
    @Expose
    private String paymentMethodKey;
    @SerializedName("support")
    @Expose
    private String support;
    /**
     * payDebt, receivables, payOrder and chargeWallet hold the integers sent under their JSON
     * keys, with no further checking here.
     */
    @SerializedName("pay_debt")
    @Expose
    private int payDebt;
    @SerializedName("receivables")
    @Expose
    private int receivables;
    @SerializedName("pay_order")
    @Expose
    private int payOrder;
    @SerializedName("charge_wallet")
    @Expose
    private int chargeWallet;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Read from JSON booleans for the user side and the provider side; each is false when its key
     * is absent.
     */
    @SerializedName("user_has_stc_number")
    @Expose
    private boolean userHasStcNumber;
    @SerializedName("provider_has_stc_number")
    @Expose
    private boolean providerHasStcNumber;

    public String getPaymentMethodKey() {
        return paymentMethodKey;
    }

    public void setPaymentMethodKey(String paymentMethodKey) {
        this.paymentMethodKey = paymentMethodKey;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public int getPayDebt() {
        return payDebt;
    }

    public void setPayDebt(int payDebt) {
        this.payDebt = payDebt;
    }

    public int getReceivables() {
        return receivables;
    }

    public void setReceivables(int receivables) {
        this.receivables = receivables;
    }

    public int getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(int payOrder) {
        this.payOrder = payOrder;
    }

    public int getChargeWallet() {
        return chargeWallet;
    }

    public void setChargeWallet(int chargeWallet) {
        this.chargeWallet = chargeWallet;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUserHasStcNumber() {
        return userHasStcNumber;
    }

    public void setUserHasStcNumber(boolean userHasStcNumber) {
        this.userHasStcNumber = userHasStcNumber;
    }

    public boolean isProviderHasStcNumber() {
        return providerHasStcNumber;
    }

    public void setProviderHasStcNumber(boolean providerHasStcNumber) {
        this.providerHasStcNumber = providerHasStcNumber;
    }


}
